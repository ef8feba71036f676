// Stand-in for Play Billing's QueryProductDetailsParams.Product (not served by Maven Central); its
// id "adremove" and type "inapp" were folded into constants by the callers.
package billing;

public class ProductEntry {
}
