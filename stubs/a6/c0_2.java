/* Stand-in for the billing library's precondition throws (not served): v = illegal argument, w = missing value. */
package a6;

public final class c0_2 {
    public static void v(String message) {
        throw new IllegalArgumentException(message);
    }

    public static void w(String message) {
        throw new NullPointerException(message);
    }
}
