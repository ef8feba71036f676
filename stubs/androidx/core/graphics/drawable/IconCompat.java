// Stand-in for AndroidX's IconCompat (not served by Maven Central): an icon's type and its data.
package androidx.core.graphics.drawable;

public class IconCompat {
    public static final int TYPE_BITMAP = 1;

    public final int mType;
    public Object mObj1;

    public IconCompat(int type) {
        this.mType = type;
    }
}
