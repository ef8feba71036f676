// Stand-in for Play Services' obfuscated telemetry-options class p1.j_2 (Play Services is not
// served by Maven Central). Only its type and an instance are needed.
package p1;

public class j_2 {
}
