// Stand-in for Play Services' obfuscated Feature class m1.c_2 (Play Services is not served by
// Maven Central). Only its type is needed, as an array element.
package m1;

public class c_2 {
}
