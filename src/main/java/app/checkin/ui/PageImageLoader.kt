/*
 * For each incoming Mood, looks up its NorvoLix through the view model's repository, fetches the
 * linked page with Jsoup and emits a copy whose imageUrl is the page's og:image. A mood with no
 * NorvoLix emits null.
 */
package app.checkin.ui

import app.data.converter.NorvoLix
import org.lanmenia.telviren.data.local.entity.Mood
import org.lanmenia.telviren.screens.home.checkin.detail.page.CheckInDetailPageViewModel as PageViewModel
import org.jsoup.Jsoup

class PageImageLoader(
    private val downstream: kotlinx.coroutines.flow.FlowCollector<NorvoLix?>,
    private val viewModel: PageViewModel
) : kotlinx.coroutines.flow.FlowCollector<Mood> {
    override suspend fun emit(value: Mood) {
        val mood = value
        // Get the mood article link for this mood
        val norvoLix: NorvoLix? = viewModel.norvoLixRepository.getNorvoLix(mood.id)
        
        // Load the article page and read its og:image
        val articleUrl = norvoLix?.url ?: ""
        // Any exception from connecting or parsing leaves ogImage empty. So does a page with no
        // og:image meta tag that carries a content attribute.
        val ogImage = try {
            val document = Jsoup.connect(articleUrl).get()
            document.select("meta[property=og:image]")
                .firstOrNull { it.hasAttr("content") }
                ?.attr("content") ?: ""
        } catch (e: Exception) {
            ""
        }
        
        // Copy the article with ogImage
        val result = norvoLix?.let {
            // Only imageUrl is replaced. Every other field is copied from the looked-up entry.
            NorvoLix(
                id = it.id,
                title = it.title,
                url = it.url,
                imageUrl = ogImage,
                moods = it.moods,
                active = it.active
            )
        }
        downstream.emit(result)
    }
}
