// Stand-in for AndroidX's obfuscated NewInstanceFactory N_2 (AndroidX is not served by Maven
// Central): makes a view model through its no-arg constructor.
package androidx.lifecycle;

public class N_2 {
    public N_2() {
    }

    public Object create(Class cls) {
        try {
            return cls.getDeclaredConstructor().newInstance();
        } catch (ReflectiveOperationException e) {
            throw new RuntimeException("Cannot create an instance of " + cls, e);
        }
    }
}
