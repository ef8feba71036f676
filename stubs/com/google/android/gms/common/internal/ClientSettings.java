// Stand-in for Play Services' ClientSettings (not served by Maven Central). Only its type is
// needed: TelemetryServiceClient takes one as a parameter.
package com.google.android.gms.common.internal;

public class ClientSettings {
}
