/* Stand-in for the billing library's shaded immutable-list support (not served); i_2 is only read. */
package f6;

public final class g_2 {
    public static int i_2;
}
