/*
 * Builds the state for editing a check-in's tags. It observes one check-in and all custom tags,
 * and merges them into three selectable lists for the where, what and who types. It bundles those
 * lists, the check-in flow and its action callbacks into `uiState`. A `combine` rebuilds all three
 * lists whenever either source emits. User edits go to action objects that receive this view
 * model, and navigation is forwarded to a `NavEventSender`.
 */
package org.lanmenia.telviren.screens.home.checkin.detail.edit.tag

import analytics.AnalyticsLogger
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.viewModelScope
import destinations.Routes
import app.edittag.EditTagUiState as ActivityDefaults
import app.edittag.DeleteTagAction
import app.edittag.SaveNewTagAction
import app.edittag.ToggleTagLambda
import app.edittag.UpdateTagNameAction
import app.edittag.UpdateTagsAction
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import app.navigation.NavEventSender
import app.navigation.NavigationEvent
import app.navigation.NavigationHost
import org.lanmenia.telviren.data.local.entity.CheckInAndDetails
import org.lanmenia.telviren.data.local.entity.CustomTagEntity
import org.lanmenia.telviren.data.local.entity.TagTypeEnum
import moodlist.TagItem as CheckInTagItem
import app.repository.CheckInRepository
import app.repository.CustomTagRepository
import app.share.stateInWhileSubscribed
import app.util.BaseViewModel

/**
 * Each action object is built with this instance, so its public repositories, logger and tag flows
 * are reachable from there.
 */
class EditTagViewModel(
    val checkInRepository: CheckInRepository,
    val customTagRepository: CustomTagRepository,
    val log: AnalyticsLogger,
    savedStateHandle: SavedStateHandle
) : BaseViewModel<Unit>(), NavigationHost {
    /**
     * Holds the pending navigation event, and all the `NavigationHost` members below forward to
     * it.
     */
    private val navigator = NavEventSender()

    // The argument is stored untyped; a missing or non-numeric value falls back to 0
    val checkInId: Long =
        savedStateHandle.get<Any>("checkInId").toString().toLongOrNull() ?: 0L
    /**
     * These flows are assigned once in `init`, before `uiState` is built, so the UI state and this
     * class update the same flow instances.
     */
    val whereTags: MutableStateFlow<List<CheckInTagItem>>
    val whatTags: MutableStateFlow<List<CheckInTagItem>>
    val whoTags: MutableStateFlow<List<CheckInTagItem>>
    val uiState: ActivityDefaults

    init {
        // The check-in flow is shared while subscribed and stays null until the repository first
        // emits. Both `uiState` and the `combine` below read this same flow.
        val ixmeRen = checkInRepository.observeCheckIn(checkInId)
            .stateInWhileSubscribed(viewModelScope, null)
        whereTags = MutableStateFlow(listOf())
        whatTags = MutableStateFlow(listOf())
        whoTags = MutableStateFlow(listOf())

        uiState = ActivityDefaults(
            ixmeRen, whereTags, whatTags, whoTags,
            ::mutateTags,
            ::deleteTag,
            ::saveNewTag,
            ::updateTagName,
            ::updateTags,
            ::navToYourTagsScreen,
            ::popBackStack
        )

        // The lambda returns nothing useful, and its only effect is the three list updates.
        // `launchIn` keeps it collecting for the life of `viewModelScope`.
        combine(
            customTagRepository.observeTags(),
            ixmeRen
        ) { tags: List<CustomTagEntity>, checkIn: CheckInAndDetails? ->
            val tagsByType = tags.groupBy { it.type }
            // A null check-in, as before the first emission, yields no preselected tags for any
            // type.
            val selectedTagsByType = checkIn?.selectedTags.orEmpty()
                .map {
                    CheckInTagItem(
                        it.tagId,
                        it.name,
                        it.type,
                        true
                    )
                }
                .groupBy { it.type }

            // Selection is the check-in's own tags plus whatever is currently selected in the list
            whereTags.update { currentTags ->
                val selectedTags = selectedTagsByType[TagTypeEnum.WHERE].orEmpty() +
                    currentTags.filter { it.selected }
                // `distinct` drops a tag that is both in the check-in and already selected
                // locally. On every re-run the check-in's tags come back selected, so clearing one
                // of them locally lasts only until the next emission.
                buildTagItems(tagsByType[TagTypeEnum.WHERE].orEmpty(), selectedTags.distinct())
            }

            whatTags.update { currentTags ->
                val selectedTags = selectedTagsByType[TagTypeEnum.WHAT].orEmpty() +
                    currentTags.filter { it.selected }
                buildTagItems(tagsByType[TagTypeEnum.WHAT].orEmpty(), selectedTags.distinct())
            }

            whoTags.update { currentTags ->
                val selectedTags = selectedTagsByType[TagTypeEnum.WHO].orEmpty() +
                    currentTags.filter { it.selected }
                buildTagItems(tagsByType[TagTypeEnum.WHO].orEmpty(), selectedTags.distinct())
            }
        }.launchIn(viewModelScope)
    }

    /**
     * Selection is matched by name alone, not by id or type. With all tags Home and Work and
     * checked Work, the result is Home unselected and Work selected. A checked tag with no
     * matching entity is dropped.
     */
    private fun buildTagItems(
        allTags: List<CustomTagEntity>,
        checkedTags: List<CheckInTagItem>
    ): List<CheckInTagItem> = allTags.map { tagEntity ->
        CheckInTagItem(
            tagEntity.tagId,
            name = tagEntity.name,
            tagType = tagEntity.type,
            selected = checkedTags.count { it.name == tagEntity.name } > 0
        )
    }.toList()

    override fun popBackStack(route: String?, inclusive: Boolean) {
        navigator.popBackStack(route, inclusive)
    }

    override val navigationEvents: StateFlow<NavigationEvent?>
        get() = navigator.navigationEvents

    override fun onNavigationHandled(event: NavigationEvent) {
        navigator.onNavigationHandled(event)
    }

    override fun navigateTo(route: String, popUpToStart: Boolean) = navigator.navigateTo(route, popUpToStart)

    /**
     * This launch and the one in `updateTags` run on `uiContext`, while delete and rename use the
     * scope's default context.
     */
    private fun saveNewTag(tagName: String, tagType: TagTypeEnum) =
        viewModelScope.launch(uiContext) { SaveNewTagAction(this@EditTagViewModel, tagName, tagType)() }

    private fun deleteTag(tagName: String, tagType: TagTypeEnum) =
        viewModelScope.launch { DeleteTagAction(this@EditTagViewModel, tagName, tagType)() }

    /**
     * By default the mutation toggles the named tag. Blank names and any type other than the three
     * listed change nothing.
     */
    private fun mutateTags(
        tagName: String,
        tagType: TagTypeEnum,
        mutation: (List<CheckInTagItem>) -> List<CheckInTagItem> = ToggleTagLambda(tagName, this, tagType)::invoke
    ) {
        if (tagName.isBlank()) return
        when (tagType) {
            TagTypeEnum.WHAT -> whatTags.update { mutation(it) }
            TagTypeEnum.WHERE -> whereTags.update { mutation(it) }
            TagTypeEnum.WHO -> whoTags.update { mutation(it) }
            else -> Unit
        }
    }

    private fun updateTags() =
        viewModelScope.launch(uiContext) { UpdateTagsAction(this@EditTagViewModel)() }

    private fun updateTagName(tag: CheckInTagItem, newName: String) =
        viewModelScope.launch { UpdateTagNameAction(this@EditTagViewModel, tag, newName)() }

    /**
     * Passing false leaves the back stack in place, so returning from the tags screen comes back
     * here.
     */
    private fun navToYourTagsScreen() {
        val route = Routes.YOUR_TAGS.route
        navigator.navigateTo(route, false)
    }
}
