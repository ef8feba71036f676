// Stand-in for AndroidX's obfuscated ActivityResultCallback c.b_2 (AndroidX is not served by Maven
// Central).
package c;

public interface b_2 {
    void c(Object result);
}
