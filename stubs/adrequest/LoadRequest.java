// Stand-in for AdMob's AdRequest (not served by Maven Central; also replaces Z0.d).
package adrequest;

import adbuilder.RequestBuilder;

public final class LoadRequest {
    public final RequestBuilder builder;

    public LoadRequest(RequestBuilder builder) {
        this.builder = builder;
    }
}
