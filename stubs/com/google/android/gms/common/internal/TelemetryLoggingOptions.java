// Stand-in for Play Services' TelemetryLoggingOptions (not served by Maven Central). Only its type
// and an instance are needed.
package com.google.android.gms.common.internal;

public class TelemetryLoggingOptions {
}
