// Stand-in for AndroidX's IconCompat (not served by Maven Central): an icon's type (1 = bitmap) and
// its data.
package androidx.core.graphics.drawable;

public class IconCompat {
    public final int a;
    public Object b;

    public IconCompat(int a) {
        this.a = a;
    }
}
