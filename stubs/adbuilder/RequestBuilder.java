// Stand-in for AdMob's AdRequest.Builder (not served by Maven Central; also replaces C.h_2).
package adbuilder;

public final class RequestBuilder {
    public final int a;

    public RequestBuilder(int a) {
        this.a = a;
    }
}
