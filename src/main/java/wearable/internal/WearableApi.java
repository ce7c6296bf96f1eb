/*
 * Has no members of its own; it is a WearResults implementation that DataHolderOperation and
 * RegisterOperation take as a constructor argument.
 */
package wearable.internal;

import wearapi.WearResults;

public final class WearableApi implements WearResults {
}
