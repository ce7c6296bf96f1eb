/*
 * Immutable pair of a Status and an optional Payload, exposed as a WearResults.PayloadResult.
 */
package wearable.internal;

import com.google.android.gms.common.api.Status;

import wearapi.Payload;
import wearapi.WearResults;

public final class WearableResult implements WearResults.PayloadResult {
    /**
     * Null when built for a failure by RegisterOperation.createFailedResult.
     */
    private final Payload data;
    private final Status status;

    public WearableResult(Status status, Payload payload) {
        this.status = status;
        this.data = payload;
    }

    @Override
    public final Payload getData() {
        return this.data;
    }

    @Override
    public final Status getStatus() {
        return this.status;
    }
}
