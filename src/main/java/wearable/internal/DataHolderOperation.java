/*
 * Calls unregisterCallback on the service with a DataHolderCallback bound to this operation, so
 * the service's onDataChanged reply completes the operation with a HolderResult.
 */
package wearable.internal;

import com.google.android.gms.common.api.Status;
import com.google.android.gms.common.data.DataHolder;

import wearapi.HolderResult;

final class DataHolderOperation extends ApiOperation {
    DataHolderOperation(WearableApi wearableApi, com.google.android.gms.common.api.g_2 client) {
        super(client);
    }

    /**
     * Failures also come back as a HolderResult, built around DataHolder.s2 of status.t2().
     */
    @Override
    protected final com.google.android.gms.common.api.m_2 createFailedResult(Status status) {
        return new HolderResult(DataHolder.s2(status.t2()));
    }

    @Override
    protected final void doExecute(com.google.android.gms.common.api.a_2.b_2 apiClient) {
        ((WearableServiceProxy) ((WearableClient) apiClient).getService()).unregisterCallback(new DataHolderCallback(this));
    }
}
