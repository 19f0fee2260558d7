/*
 * View model for a selfie detail screen that reads the selfie id and origin from saved state,
 * chooses EDIT or CREATE mode from the id, and exposes picture URL, tag and image flows derived
 * from the shared editor's right pane. These flows and the screen's callbacks are bundled into one
 * UI state object. At start it feeds the stored detail, or the editor's own item when there is
 * none, back into the shared editor. Edit callbacks first set the editor step and then navigate.
 * All navigation is delegated to a private event sender.
 */
package org.lanmenia.telviren.screens.home.tools.quaravia.selfie.detail

import android.net.Uri
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.viewModelScope
import zendarix.detail.screen.ZendaRixDetailUiState
import zendarix.detail.screen.onSaveItem
import zendarix.ROUTE
import bestselfiedelete.BEST_SELFIE_DELETE
import app.ui.graphics.ZendaRixRoute.BEST_SELFIE
import app.ui.graphics.Editor as DestDefaults
import editor.toolbar.state.EditorHost
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.mapNotNull
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch
import app.navigation.NavEventSender
import app.navigation.NavigationEvent
import app.navigation.NavigationHost
import app.share.stateInWhileSubscribed
import app.tool.data.ZendaRixRepository
import app.toolitem.ContentTrackingAction
import app.toolitem.ContentTrackingSection
import app.util.BaseViewModel

class ZendaRixDetailViewModel(
    internal val zendaRixRepository: ZendaRixRepository,
    private val zendaRixSharedRepository: EditorHost,
    savedStateHandle: SavedStateHandle,
) : BaseViewModel<Unit>(), NavigationHost {

    private val navigator = NavEventSender()

    /**
     * A missing id becomes an empty string, which makes the mode CREATE below.
     */
    val selfieId = savedStateHandle.get<String>(ROUTE.toolIdKey) ?: ""
    val origin =
        savedStateHandle.get<ContentTrackingSection>(ROUTE.originKey) ?: ContentTrackingSection.TOOLBOX

    /**
     * Any blank id, such as "" or "  ", counts as a new selfie.
     */
    val mode: ContentTrackingAction =
        if (selfieId.isNotBlank()) ContentTrackingAction.EDIT else ContentTrackingAction.CREATE

    /**
     * Requested even when the id is empty, so the repository receives "" in CREATE mode.
     */
    private val detailFlow = zendaRixRepository.getToolDetailFlow(selfieId)

    /**
     * Holds null until the editor's right pane emits.
     */
    val itemState = zendaRixSharedRepository.rightPane
        .stateInWhileSubscribed(viewModelScope, null)

    /**
     * mapNotNull skips null items and null roles, so the last non-null role is kept instead of
     * resetting to "".
     */
    val pictureUrl: StateFlow<String> = itemState
        .mapNotNull { it?.role }
        .stateInWhileSubscribed(viewModelScope, "")

    val tags: StateFlow<List<String>> = itemState
        .mapNotNull { it?.strengths }
        .stateInWhileSubscribed(viewModelScope, emptyList())

    /**
     * A null thumbnail is skipped, so the previous URI stays. Otherwise its string form is parsed
     * back into a Uri.
     */
    val imageUri: StateFlow<Uri?> = itemState
        .mapNotNull { it?.thumbnail?.toString() }
        .map { Uri.parse(it) }
        .stateInWhileSubscribed(viewModelScope, null)

    /**
     * Every callback is a reference bound to this instance, so the UI can invoke screen actions
     * without holding the view model.
     */
    val screenState = ZendaRixDetailUiState(
        selfieId = selfieId,
        mode = mode,
        pictureUrl = pictureUrl,
        tags = tags,
        imageUri = imageUri,
        onEditRole = ::onNavEditRole,
        onEditStrengths = ::onNavEditStrength,
        onEditPhoto = ::onNavEditPicture,
        onSave = ::onSaveItem,
        onDelete = ::onDeleteItem,
        onBack = ::onNavBack,
    )

    init {
        // The stored selfie takes precedence over the shared editor state
        detailFlow
            .combine(itemState) { detail, item -> detail ?: item }
            .filterNotNull()
            .onEach { zendaRixSharedRepository.setItem(it) }
            .launchIn(viewModelScope)
    }

    override fun popBackStack(route: String?, inclusive: Boolean) {
        navigator.popBackStack(route, inclusive)
    }

    override val navigationEvents get() = navigator.navigationEvents

    override fun onNavigationHandled(event: NavigationEvent) {
        navigator.onNavigationHandled(event)
    }

    fun clear() {
        zendaRixSharedRepository.clear()
    }

    override fun navigateTo(route: String, popUpToStart: Boolean) {
        navigator.navigateTo(route, popUpToStart)
    }

    /**
     * The editor is switched to EDIT even in CREATE mode. The route always uses TOOLBOX as its
     * origin, not the stored origin.
     */
    fun navigateToEdit() {
        zendaRixSharedRepository.setMode(ContentTrackingAction.EDIT)
        navigateTo(BEST_SELFIE.buildRoute(selfieId, ContentTrackingSection.TOOLBOX), false)
    }

    /**
     * The step is set before navigating, so the editor opens on the chosen step.
     */
    fun onNavEditRole() {
        zendaRixSharedRepository.setStep(DestDefaults.YourRole)
        navigateToEdit()
    }

    fun onNavEditStrength() {
        zendaRixSharedRepository.setStep(DestDefaults.Strengths)
        navigateToEdit()
    }

    fun onNavEditPicture() {
        zendaRixSharedRepository.setStep(DestDefaults.PickPhoto)
        navigateToEdit()
    }

    /**
     * Inside the lambda, the argument-taking call resolves to the imported onSaveItem, not this
     * member. The returned Job lets callers wait for or cancel the save.
     */
    fun onSaveItem(): Job =
        viewModelScope.launch(bgContext) { onSaveItem(this@ZendaRixDetailViewModel) }

    fun onDeleteItem() {
        // No deletion happens here. The delete route receives the id and handles it.
        navigateTo(BEST_SELFIE_DELETE.buildRoute(selfieId, ContentTrackingSection.TOOLBOX), false)
    }

    fun onNavBack() {
        // Leaving a new selfie resets the shared editor to its first step
        if (mode == ContentTrackingAction.CREATE) {
            zendaRixSharedRepository.setMode(ContentTrackingAction.CREATE)
            zendaRixSharedRepository.setStep(DestDefaults.PickPhoto)
        }
        // A null route asks the sender to pop without naming a target.
        popBackStack(null, false)
    }
}
