/*
 * Builds the FAQ screen state. It flattens the questions of every fetched section into one list
 * and holds that list as a state in viewModelScope. The screen's callbacks turn into navigation
 * through the delegated NavEventSender: a question opens its detail route, a video opens a video
 * route, and back pops the stack.
 */
package org.lanmenia.telviren.screens.settings.help

import androidx.lifecycle.viewModelScope
import com.google.firebase.firestore.Source as DataSource
import faqui.FaqUiState
import kotlinx.coroutines.flow.map as mapFlow
import app.navigation.NavEventSender
import app.navigation.NavigationHost
import app.remote.RemoteDataSource
import app.share.stateInWhileSubscribed
import app.util.BaseViewModel
import java.net.URLEncoder
import java.nio.charset.StandardCharsets

class FAQViewModel(
  faqRepository: RemoteDataSource,
) : BaseViewModel<Unit>(), NavigationHost by NavEventSender() {

  val uiState =
    FaqUiState(
      questions =
        faqRepository
          .fetchSettingsList(DataSource.DEFAULT)
          .mapFlow { it.flatMap { sections -> sections.questions } }
          .stateInWhileSubscribed(
            viewModelScope,
            emptyList(),
          ),
      onSelectQuestion = ::navToFAQDetailPage,
      onVideo = ::navToSimpleVideo,
      onBack = ::popBackStack,
    )


  private fun navToFAQDetailPage(id: String) = navigateTo("settings/faq/detail/$id", false)

  // The full video URL is passed URL-encoded as a route argument.
  private fun navToSimpleVideo(videoId: String) =
    navigateTo(
      "simpleVideo/${
        URLEncoder.encode(
          "https://storage.googleapis.com/app-media.example/$videoId",
          StandardCharsets.UTF_8.toString()
        )
      }",
      false
    )

}
