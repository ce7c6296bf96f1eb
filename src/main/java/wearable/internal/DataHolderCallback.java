/*
 * Completes its callback with the DataHolder that the service sends to onDataChanged.
 */
package wearable.internal;

import com.google.android.gms.common.data.DataHolder;

import wearapi.HolderResult;

final class DataHolderCallback extends CallbackHolder {
    public DataHolderCallback(com.google.android.gms.common.api.internal.e_2 callback) {
        super(callback);
    }

    /**
     * Wraps the holder in a HolderResult so callers always see one result type.
     */
    @Override
    public final void onDataChanged(DataHolder dataHolder) {
        deliverResult(new HolderResult(dataHolder));
    }
}
