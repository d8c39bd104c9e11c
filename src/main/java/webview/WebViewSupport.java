/*
 * Holds a zero constant set in a static initializer that also parses two strings.
 */
package webview;

import android.net.Uri;
import android.webkit.WebView;


public abstract class WebViewSupport {

    public static final int DEFAULT_VALUE;

    static {
        DEFAULT_VALUE = 0;
        Uri.parse("*");
        Uri.parse("");
    }



}
