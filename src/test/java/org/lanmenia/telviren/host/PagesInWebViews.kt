/*
 * The host's stand-in for the device's web engine: Robolectric's WebView loads and draws nothing. A page loaded in a
 * web view is asked of the view's client, as the engine asks shouldInterceptRequest for each request (nothing is
 * fetched from the network), and its text is drawn in the view on a white page; [shown] gives it to the driver.
 */
package org.lanmenia.telviren.host

import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.net.Uri
import android.text.Html
import android.text.StaticLayout
import android.text.TextPaint
import android.view.View
import android.view.View.MeasureSpec
import android.webkit.WebResourceRequest
import android.webkit.WebView
import java.util.WeakHashMap
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements
import org.robolectric.annotation.RealObject
import org.robolectric.shadows.ShadowWebView
import org.robolectric.util.ReflectionHelpers
import org.robolectric.util.ReflectionHelpers.ClassParameter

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
        view.setWillNotDraw(false)
        view.invalidate()
    }

    /** The engine's view fills the room it is given. */
    @Implementation
    protected fun onMeasure(widthSpec: Int, heightSpec: Int) {
        ReflectionHelpers.callInstanceMethod<Any>(View::class.java, view, "setMeasuredDimension",
            ClassParameter.from(Integer.TYPE, MeasureSpec.getSize(widthSpec)), ClassParameter.from(Integer.TYPE, MeasureSpec.getSize(heightSpec)))
    }

    @Implementation
    protected fun onDraw(canvas: Canvas) {
        val text = pages[view] ?: return
        val density = view.resources.displayMetrics.density
        val paint = TextPaint(Paint.ANTI_ALIAS_FLAG).apply { color = Color.BLACK; textSize = 16 * density }
        canvas.drawRect(0f, 0f, view.width.toFloat(), view.height.toFloat(), Paint().apply { color = Color.WHITE })
        canvas.translate(16 * density, 16 * density)
        StaticLayout.Builder.obtain(text, 0, text.length, paint, (view.width - 32 * density).toInt().coerceAtLeast(1)).build().draw(canvas)
    }

    companion object {
        private val pages = WeakHashMap<WebView, CharSequence>()

        /** The text of the page a shown web view holds. */
        fun shown(): String? = pages.entries.firstOrNull { it.key.isShown }?.value?.toString()?.replace('\n', ' ')
    }
}
