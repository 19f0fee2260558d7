/*
 * Backs the detail screen of a grateful moment: it reads the moment id from saved state, treats a
 * blank id as a new moment, and exposes title and tags taken from the shared tool state. On start
 * it copies the stored moment into that shared state unless one is already there, so later edits
 * on other screens are not overwritten. Its callbacks, bundled into the UI state, either change
 * the shared state or send navigation events through a NavEventSender that the screen observes and
 * acknowledges.
 */
package org.lanmenia.telviren.screens.home.tools.quaravia.grateful.detail

import app.grateful.addname.GratefulAddNameRoute
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.viewModelScope
import app.bookmarks.BookmarkToolSource
import ui.grateful.delete.NavRoutes
import detail.GratefulDetailRoute
import app.detail.GratefulDetailUiState
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.mapNotNull
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch
import app.mood.ui2.ToolsRoute
import app.navigation.NavEventSender
import app.navigation.NavigationEvent
import app.navigation.NavigationHost
import app.routes.GratefulEditRoute
import app.share.stateInWhileSubscribed
import app.screens.toolbox.HomeTool
import app.toolitem.ContentTrackingAction
import app.toolitem.ContentTrackingSection
import toolstate.ToolStateSource
import app.util.BaseViewModel

class GratefulDetailViewModel(
    savedStateHandle: SavedStateHandle,
    sharedGratefulRepository: ToolStateSource,
    gratefulRepository: BookmarkToolSource,
) : BaseViewModel<Unit>(), NavigationHost {

  private val repository = gratefulRepository

  /**
   * Every navigation call below is forwarded here; the screen collects navigationEvents and
   * reports each handled one back through onNavigationHandled.
   */
  private val navigator = NavEventSender()
  override fun onNavigationHandled(event: NavigationEvent) = navigator.onNavigationHandled(event)

  override val navigationEvents get() = navigator.navigationEvents

  override fun popBackStack(route: String?, inclusive: Boolean) =
      navigator.popBackStack(route, inclusive)

  override fun navigateTo(route: String, popUpToStart: Boolean) =
      navigator.navigateTo(route, popUpToStart)

  @JvmField internal val sharedRepository: ToolStateSource = sharedGratefulRepository

  /**
   * A missing argument becomes an empty id, which makes the mode below CREATE.
   */
  private val itemId: String = savedStateHandle.get<String>(GratefulDetailRoute.toolIdKey) ?: ""
  private val origin =
      savedStateHandle.get<ContentTrackingSection>(GratefulDetailRoute.originKey)
          ?: ContentTrackingSection.TOOLBOX

  // A blank id means a new moment is being created.
  private val mode = when (itemId.isNullOrBlank()) {
    false -> ContentTrackingAction.EDIT
    else -> ContentTrackingAction.CREATE
  }

  var stateFlow: Flow<HomeTool.GratefulMomentTool>? = null
  private val detailFlow = repository.moment(itemId)

  /**
   * The null start value is how init and saveItem tell that no moment is loaded into the shared
   * state yet.
   */
  private val moments = sharedRepository.moment
      .stateInWhileSubscribed(viewModelScope, null)

  /**
   * mapNotNull skips null states, so title keeps its last value, or "" before any moment arrives,
   * instead of resetting.
   */
  val title = moments.mapNotNull { it?.title }
      .stateInWhileSubscribed(viewModelScope, "")

  val tags = moments.mapNotNull { it?.moments }
      .stateInWhileSubscribed(viewModelScope, emptyList())

  val actions = GratefulDetailUiState(
      itemId,
      mode,
      tags,
      ::onNavBack,
      ::deleteItem,
      ::onEditGratefulMoment,
      ::navToEditNamePage,
      ::saveItem,
  )

  /**
   * Example: stored A with shared null calls update(A); once shared holds A, each later pair
   * yields null and is dropped, so edits are kept.
   */
  init {
    // Loads the stored moment into the shared state when none is being edited yet.
    combine(detailFlow, moments) { stored, current -> if (current == null) stored else null }
        .filterNotNull()
        .onEach { sharedRepository.update(it) }
        .launchIn(viewModelScope)
  }

  private fun onNavBack() {
    // Leaving a new moment marks the shared action as CREATE before the pop.
    if (mode == ContentTrackingAction.CREATE) {
      sharedRepository.setAction(ContentTrackingAction.CREATE)
    }
    popBackStack(null, false)
  }

  private fun navToEditNamePage() {
    navigateTo(
        GratefulAddNameRoute.addNameRoute.buildRoute(
            itemId, ContentTrackingSection.TOOLBOX
        ),
        false
    )
  }

  /**
   * Nothing is removed here; the delete screen is opened with this id and does the removal.
   */
  private fun deleteItem() {
    navigateTo(
        NavRoutes.buildRoute(
            itemId, ContentTrackingSection.TOOLBOX
        ),
        false
    )
  }

  /**
   * Saves whatever the shared state holds. If it is still null, nothing is saved but the tool is
   * left anyway: back to the toolbox, as the best selfie's save and the moment's delete do.
   */
  private fun saveItem() = viewModelScope.launch(uiContext) {
    moments.value?.let { repository.save(it) }
    popBackStack(ToolsRoute.route, false)
  }

  private fun onEditGratefulMoment() {
    // The action is set before navigating, so the edit screen starts with EDIT already recorded.
    sharedRepository.setAction(ContentTrackingAction.EDIT)
    navigateTo(
        GratefulEditRoute.INSTANCE.buildRoute(
            itemId, ContentTrackingSection.TOOLBOX
        ),
        false
    )
  }
}
