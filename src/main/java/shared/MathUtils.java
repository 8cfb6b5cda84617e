package shared;

public final class MathUtils {

    public static long coerceAtLeast(long value, long minimum) {
        return Math.max(value, minimum);
    }
}
