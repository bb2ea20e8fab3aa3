package app.common.helper.ad.display;

/**
 * Unlike Objects.requireNonNull, this returns nothing, so the check can't be used inline.
 */
public class Checks {

    /**
     * Throws with the given message when the value is null.
     */
    public static void requireNonNull(Object value, String message) {
        if (value == null) {
            throw new NullPointerException(message);
        }
    }
}
