// Stand-in for Play Billing's Purchase (not served by Maven Central): the parsed purchase JSON. The
// stand-in billing client never creates one.
package com.android.billingclient.api;

import org.json.JSONException;
import org.json.JSONObject;

public final class Purchase {
    public final JSONObject c;

    public Purchase(String json) throws JSONException {
        this.c = new JSONObject(json);
    }
}
