/*
 * Removes a listener from a WearableClient: accept wraps the given TaskCompletionSource in a
 * RemoveListenerCallback and passes it, with the listener, to removeListener.
 */
package wearable.internal;

import com.google.android.gms.tasks.TaskCompletionSource;

import wearapi.ListenerSource;

public final class RemoveListenerRegistration implements com.google.android.gms.common.api.internal.r_2 {
    /**
     * Only this listener is sent, while registration also sends a holder and filters.
     */
    public final ListenerSource.Listener listener;

    public RemoveListenerRegistration(ListenerSource.Listener listener) {
        this.listener = listener;
    }

    @Override
    public final void accept(Object client, Object taskSource) {
        WearableClient wearableClient = (WearableClient) client;
        TaskCompletionSource taskCompletionSource = (TaskCompletionSource) taskSource;
        wearableClient.removeListener(new RemoveListenerCallback(taskCompletionSource), this.listener);
    }
}
