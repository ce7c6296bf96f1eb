/*
 * Stateless singleton whose a method returns the given result cast to HolderResult.
 */
package wearable.internal;

import wearapi.HolderResult;

public final class DataHolderConverter implements com.google.android.gms.common.internal.r_2.a_2 {
    public static final DataHolderConverter INSTANCE = new DataHolderConverter();

    private DataHolderConverter() {
    }

    /**
     * Any result that is not a HolderResult throws ClassCastException.
     */
    @Override
    public final Object a(com.google.android.gms.common.api.m_2 result) {
        return (HolderResult) result;
    }
}
