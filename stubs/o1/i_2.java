// Stand-in for Play Services' obfuscated connection-listener interface o1.i_2 (Play Services is
// not served by Maven Central). Only its type is needed.
package o1;

public interface i_2 {
}
