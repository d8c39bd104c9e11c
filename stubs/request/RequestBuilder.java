/* Stand-in for the ads SDK's ad request builder (not served). */
package request;

public class RequestBuilder {
    public final int kind;

    public RequestBuilder(int kind) {
        this.kind = kind;
    }
}
