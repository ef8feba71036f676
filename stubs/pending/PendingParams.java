// Stand-in for Play Billing's PendingPurchasesParams (not served by Maven Central): carries nothing.
package pending;

public class PendingParams {
}
