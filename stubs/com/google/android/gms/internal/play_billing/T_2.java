// Stand-in for Play Billing's internal empty immutable list (not served by Maven Central).
package com.google.android.gms.internal.play_billing;

import java.util.Collections;
import java.util.List;

public final class T_2 {
    public static final List e = Collections.emptyList();
}
