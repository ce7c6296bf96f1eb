/*
 * Completes a TaskCompletionSource from a Status, either succeeding with a null value or failing
 * with an exception that wraps the status.
 */
package wearable.internal;

import com.google.android.gms.common.api.Status;
import com.google.android.gms.tasks.TaskCompletionSource;

final class TaskStatusCallback implements com.google.android.gms.common.api.internal.e_2 {
    final TaskCompletionSource source;

    TaskStatusCallback(TaskCompletionSource taskCompletionSource) {
        this.source = taskCompletionSource;
    }

    /**
     * The task fails with a b_2 exception built from the status.
     */
    public final void setFailure(Status status) {
        this.source.setException(new com.google.android.gms.common.api.b_2(status));
    }

    @Override
    public final void setResult(Object result) {
        // Any result that is not a Status throws ClassCastException before the task is touched.
        Status status = (Status) result;
        int statusCode = status.t2();
        // status codes 0 and 4001 complete the task without an error
        if (statusCode == 0 || statusCode == 4001) {
            this.source.setResult(null);
        } else {
            setFailure(status);
        }
    }
}
