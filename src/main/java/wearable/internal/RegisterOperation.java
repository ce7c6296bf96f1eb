/*
 * Hands this operation and its ServiceRequest to WearableClient.requestDataItem; a failure yields
 * a WearableResult with the status and no payload.
 */
package wearable.internal;

import com.google.android.gms.common.api.Status;

import wearapi.ServiceRequest;

final class RegisterOperation extends ApiOperation {
    final ServiceRequest request;

    RegisterOperation(WearableApi wearableApi, com.google.android.gms.common.api.g_2 client, ServiceRequest request) {
        super(client);
        this.request = request;
    }

    @Override
    public final com.google.android.gms.common.api.m_2 createFailedResult(Status status) {
        // The payload is null, so getData on a failed result returns null.
        return new WearableResult(status, null);
    }

    @Override
    protected final void doExecute(com.google.android.gms.common.api.a_2.b_2 apiClient) {
        ((WearableClient) apiClient).requestDataItem(this, this.request);
    }
}
