// Stand-in for Play Billing's QueryProductDetailsParams (not served by Maven Central): holds the
// product list.
package billing;

import java.util.List;

public class ProductQuery {
    public List products;
}
