/*
 * The host's stand-in for the device's web engine: Robolectric's WebView loads nothing. A page loaded in a web view is
 * asked of the view's client, as the engine asks shouldInterceptRequest for each request (nothing is fetched from the
 * network), and its text is kept: [shown] gives it to the driver and the tests (the view itself draws nothing here).
 */
package org.lanmenia.telviren.host

import android.net.Uri
import android.text.Html
import android.webkit.WebResourceRequest
import android.webkit.WebView
import java.util.WeakHashMap
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements
import org.robolectric.annotation.RealObject
import org.robolectric.shadows.ShadowWebView

@Implements(WebView::class)
class PagesInWebViews : ShadowWebView() {
    @RealObject
    private lateinit var view: WebView

    @Implementation
    override fun loadUrl(url: String) {
        super.loadUrl(url)
        val request = object : WebResourceRequest {
            override fun getUrl(): Uri = Uri.parse(url)
            override fun isForMainFrame() = true
            override fun isRedirect() = false
            override fun hasGesture() = false
            override fun getMethod() = "GET"
            override fun getRequestHeaders() = emptyMap<String, String>()
        }
        val html = webViewClient?.shouldInterceptRequest(view, request)?.data?.use { it.bufferedReader().readText() } ?: return
        pages[view] = Html.fromHtml(html.replace(Regex("(?s)<head>.*</head>"), ""), Html.FROM_HTML_MODE_COMPACT).trim()
    }

    companion object {
        private val pages = WeakHashMap<WebView, CharSequence>()

        /** The text of the page a shown web view holds. */
        fun shown(): String? = pages.entries.firstOrNull { it.key.isShown }?.value?.toString()?.replace('\n', ' ')
    }
}
