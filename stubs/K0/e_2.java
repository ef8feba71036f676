// Stand-in for Play Billing's BillingFlowParams (not served by Maven Central).
package K0;

import java.util.ArrayList;
import java.util.List;

public final class e_2 {
    public boolean a;
    public b2.e_2 b;
    public List c;
    public ArrayList d;
}
