/* Stand-in for Play Billing's BillingResult (not served): a = response code, c = debug message. */
package t2;

public final class d_2 {
    public final int a;
    public final String c;

    public d_2(int responseCode, String debugMessage) {
        this.a = responseCode;
        this.c = debugMessage;
    }
}
