// Stand-in for Play Services' obfuscated connection-callbacks type c1.i_2 (Play Services is not
// served by Maven Central). Only its type is needed: TelemetryServiceClient takes one as a
// parameter.
package c1;

public class i_2 {
}
