/* Stand-in for Play Billing's PendingPurchasesParams (not served; Subs names it time.TimeFormatter):
 * pending purchases of one-time products enabled, which the client builder requires. */
package time;

public final class TimeFormatter {
}
