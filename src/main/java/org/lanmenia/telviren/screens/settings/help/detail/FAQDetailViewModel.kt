/*
 * Decodes the documentId route argument as UTF-8 and exposes the matching fetched FAQ detail as a
 * state whose initial value is null, with back popping the stack.
 */
package org.lanmenia.telviren.screens.settings.help.detail

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.viewModelScope
import com.google.firebase.firestore.Source as DataSource
import faqdetailui.FaqDetailUiState
import app.navigation.NavEventSender
import app.navigation.NavigationHost
import app.remote.RemoteDataSource
import app.share.stateInWhileSubscribed
import app.util.BaseViewModel
import java.net.URLDecoder

class FAQDetailViewModel(
  faqRepository: RemoteDataSource,
  savedStateHandle: SavedStateHandle
) : BaseViewModel<Unit>(), NavigationHost by NavEventSender() {

  // Route arguments arrive URL-encoded.
  private val documentId =
    savedStateHandle.get<Any>("documentId")?.let { URLDecoder.decode(it.toString(), "utf-8") }


  val detailState = FaqDetailUiState(
    detailState = faqRepository.fetchDetail(documentId ?: "", DataSource.DEFAULT)
      .stateInWhileSubscribed(
        viewModelScope,
        null
      ),
    onBack = ::popBackStack
  )


}
