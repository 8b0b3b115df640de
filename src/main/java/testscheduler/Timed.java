package testscheduler;

import annotations.NonNull;

import io.reactivex.internal.functions.ObjectHelper;

import java.util.concurrent.TimeUnit;

/**
 * Holds a value together with a time in a given time unit.
 *
 * @param <T> the value type
 */
public final class Timed<T> {
    public final T value;
    public final long time;
    public final TimeUnit unit;

    /**
     * Constructs a Timed instance with the given value and time in the given time unit.
     *
     * @param value the value to wrap, not null
     * @param time  the time value
     * @param unit  the non-null time unit
     * @throws NullPointerException if unit is null
     */
    public Timed(@NonNull T value, long time, @NonNull TimeUnit unit) {
        super();
        this.value = value;
        this.time = time;
        // Only the unit is checked here. The value is stored as given.
        this.unit = ObjectHelper.requireNonNull(unit, "unit is null");
    }

    public long getTime(@NonNull TimeUnit unit) {
        // TimeUnit.convert truncates. For example, 1500 milliseconds read in SECONDS gives 1.
        return unit.convert(time, this.unit);
    }

    public long getTime() {
        return time;
    }

    @NonNull
    public TimeUnit getUnit() {
        return unit;
    }

    @NonNull
    public T getValue() {
        return value;
    }

    @Override
    public String toString() {
        return "Timed[time=" + time + ", unit=" + unit + ", value=" + value + "]";
    }

    @Override
    public int hashCode() {
        // A null value contributes 0 to the hash.
        int result = value != null ? value.hashCode() : 0;
        result = 31 * result + (int) (time ^ (time >>> 31));
        result = 31 * result + unit.hashCode();
        return result;
    }

    @Override
    public boolean equals(Object o) {
        if (o instanceof Timed) {
            Timed<?> timed = (Timed<?>) o;

            // The unit must match as well as the number, so 1000 milliseconds and 1 second are not
            // equal.
            return ObjectHelper.equals(value, timed.value)
                    && time == timed.time
                    && ObjectHelper.equals(unit, timed.unit);
        }
        return false;
    }
}
