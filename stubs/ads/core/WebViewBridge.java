package ads.core;

/** Stand-in for Google Mobile Ads' internal WebView JavaScript bridge (not served here); a type only. */
public abstract class WebViewBridge {
}
