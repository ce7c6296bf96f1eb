/*
 * Adapts a platform java.time.Clock to the j$.time Clock, rebuilding zones by id and instants from
 * epoch second and nanosecond, and passing millis, equality and hashing to the wrapped clock.
 */
package j$.time;

public final class Clock$VivifiedWrapper extends Clock {
    public final java.time.Clock a;

    private Clock$VivifiedWrapper(java.time.Clock clock) {
        this.a = clock;
    }

    public static Clock convert (java.time.Clock clock) {
        // A null clock gives null rather than a wrapper.
        return (clock == null) ? null : new Clock$VivifiedWrapper(clock);
    }

    @Override
    public final ZoneId a() {
        java.time.ZoneId zone = a.getZone();
        return zone == null ? null : ZoneId.of(zone.getId());
    }

    @Override
    public final Instant b() {
        java.time.Instant instant = a.instant();
        return instant == null ? null : Instant.P(instant.getEpochSecond(), instant.getNano());
    }

    @Override
    public final boolean equals(Object obj) {
        // Another wrapper is unwrapped first, so wrappers around equal platform clocks compare
        // equal.
        return a.equals(obj instanceof Clock$VivifiedWrapper ? ((Clock$VivifiedWrapper) obj).a : obj);
    }

    @Override
    public final int hashCode() {
        return a.hashCode();
    }

    @Override
    public final long millis() {
        return a.millis();
    }
}
