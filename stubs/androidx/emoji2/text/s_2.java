/* Stand-in for Play Billing's AcknowledgePurchaseParams (not served): i = the purchase token. */
package androidx.emoji2.text;

public final class s_2 {
    public String i;

    public s_2(int unused) {
    }
}
