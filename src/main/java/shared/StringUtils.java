package shared;

public final class StringUtils {

    public static CharSequence trim(String value) {
        return value.trim();
    }
}
