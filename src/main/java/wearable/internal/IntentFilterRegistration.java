package wearable.internal;

import android.content.IntentFilter;

import com.google.android.gms.tasks.TaskCompletionSource;

import wearapi.ListenerSource;

/**
 * Adds a listener with intent filters once the client is connected.
 */
public final class IntentFilterRegistration implements com.google.android.gms.common.api.internal.r_2 {
    public final ListenerSource.Listener listener;
    public final com.google.android.gms.common.api.internal.k_2 holder;
    public final IntentFilter[] filters;

    /**
     * The filter array is kept by reference, so later changes by the caller still reach accept.
     */
    public IntentFilterRegistration(ListenerSource.Listener listener, com.google.android.gms.common.api.internal.k_2 holder, IntentFilter[] intentFilterArr) {
        this.listener = listener;
        this.holder = holder;
        this.filters = intentFilterArr;
    }

    @Override
    public final void accept(Object obj, Object obj2) {
        ListenerSource.Listener currentListener = this.listener;
        com.google.android.gms.common.api.internal.k_2 currentHolder = this.holder;
        IntentFilter[] intentFilterArr = this.filters;
        WearableClient wearableClient = (WearableClient) obj;
        TaskCompletionSource taskCompletionSource = (TaskCompletionSource) obj2;
        wearableClient.addListener(new TaskStatusCallback(taskCompletionSource), currentListener, currentHolder, intentFilterArr);
    }
}
