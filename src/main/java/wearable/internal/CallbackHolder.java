/*
 * Holds an e_2 callback that subclasses complete once by passing a result to deliverResult.
 */
package wearable.internal;

class CallbackHolder extends BaseCallback {
    private com.google.android.gms.common.api.internal.e_2 callback;

    public CallbackHolder(com.google.android.gms.common.api.internal.e_2 callback) {
        this.callback = callback;
    }

    /**
     * Clears the field after delivering, so any later result is ignored instead of calling
     * setResult again.
     */
    public final void deliverResult(Object result) {
        com.google.android.gms.common.api.internal.e_2 current = this.callback;
        if (current != null) {
            current.setResult(result);
            this.callback = null;
        }
    }
}
