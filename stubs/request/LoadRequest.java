/* Stand-in for the ads SDK's ad request (not served): no ad is ever served for it. */
package request;

public class LoadRequest {
    /** Error code of a request that no ad filled. */
    public static final int NO_FILL = 3;
    public final RequestBuilder builder;

    public LoadRequest(RequestBuilder builder) {
        this.builder = builder;
    }
}
