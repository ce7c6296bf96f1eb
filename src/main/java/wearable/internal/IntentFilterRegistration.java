/*
 * Adds a listener with its holder and filters on a WearableClient, then completes a Task from the
 * reply. accept gets the client and a TaskCompletionSource, and TaskStatusCallback turns the
 * returned Status into the task's success or failure.
 */
package wearable.internal;

import android.content.IntentFilter;

import com.google.android.gms.tasks.TaskCompletionSource;

import wearapi.ListenerSource;

public final class IntentFilterRegistration implements com.google.android.gms.common.api.internal.r_2 {
    public final ListenerSource.Listener listener;
    public final com.google.android.gms.common.api.internal.k_2 holder;
    public final IntentFilter[] filters;

    public IntentFilterRegistration(ListenerSource.Listener listener, com.google.android.gms.common.api.internal.k_2 holder, IntentFilter[] filters) {
        this.listener = listener;
        this.holder = holder;
        this.filters = filters;
    }

    @Override
    public final void accept(Object client, Object taskSource) {
        WearableClient wearableClient = (WearableClient) client;
        TaskCompletionSource taskCompletionSource = (TaskCompletionSource) taskSource;
        // Each call makes a new TaskStatusCallback, which ties the reply to that call's task.
        wearableClient.addListener(new TaskStatusCallback(taskCompletionSource), this.listener, this.holder, this.filters);
    }
}
