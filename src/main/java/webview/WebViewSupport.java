package webview;

import android.net.Uri;
import android.webkit.WebView;

import internal.WebViewWrapper;
import internal.FeatureFlags;
import internal.ContextHolder;

public abstract class WebViewSupport {

    public static final int DEFAULT_VALUE;

    static {
        DEFAULT_VALUE = 0;
        Uri.parse("*");
        Uri.parse("");
    }

    /**
     * Each call wraps a new web view object that the provider factory makes for this view.
     */
    public static WebViewWrapper createWrapper(WebView webview) {
        return new WebViewWrapper(ContextHolder.providerFactory.createWebView(webview));
    }

    /**
     * Returns the variations header; throws if the feature is not supported.
     *
     * @return variations header.
     */
    public static String getVariationsHeader() {
        // The check comes first, so the provider is never asked when the feature is unsupported.
        if (!FeatureFlags.variationsHeader.isSupported()) {
            throw FeatureFlags.unsupportedException();
        }

        return ContextHolder.providerFactory.getStatics().getVariationsHeader();
    }

}
