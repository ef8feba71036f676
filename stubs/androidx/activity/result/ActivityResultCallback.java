// Stand-in for AndroidX's ActivityResultCallback (not served by Maven Central).
package androidx.activity.result;

public interface ActivityResultCallback {
    void onActivityResult(Object result);
}
