/*
 * Keeps three tag lists, grouped by type, in step with the repository's stream of custom tags, and
 * carries each tag's selected flag across updates by matching names. Delete and rename requests
 * from the UI go to the repository in viewModelScope coroutines and are then logged as analytics
 * events. The view model builds its UI state once, around the same flow instances that the init
 * collector updates. Navigation is handed off to a NavEventSender.
 */
package org.lanmenia.telviren.screens.home.checkin.yourtags

import analytics.AnalyticsEvent
import analytics.AnalyticsLogger
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.getAndUpdate
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch
import app.navigation.NavEventSender
import app.navigation.NavigationEvent
import app.navigation.NavigationHost
import org.lanmenia.telviren.data.local.entity.CustomTagEntity
import org.lanmenia.telviren.data.local.entity.TagTypeEnum
import moodlist.TagItem as CheckInTagItem
import app.repository.CustomTagRepository
import app.checkin5.YourTagsUiState
import kotlinx.coroutines.flow.StateFlow
import app.util.BaseViewModel

class YourTagsViewModel(
    private val customTagRepository: CustomTagRepository,
    private val log: AnalyticsLogger
) : BaseViewModel<Unit>(), NavigationHost {
    /**
     * Every NavigationHost member below forwards to this sender, so it holds the pending
     * navigation event.
     */
    private val flowHolder = NavEventSender()

    private val whereTags = MutableStateFlow<List<CheckInTagItem>>(emptyList())
    private val whatTags = MutableStateFlow<List<CheckInTagItem>>(emptyList())
    private val whoTags = MutableStateFlow<List<CheckInTagItem>>(emptyList())

    /**
     * The UI state receives the flows themselves rather than snapshots, so later updates from init
     * reach the screen. Its function references send delete, rename and back actions to this
     * class.
     */
    val contentState =
        YourTagsUiState(
            whereTags,
            whatTags,
            whoTags,
            ::deleteTag,
            ::updateTagName,
            ::popBackStack,
        )

    init {
        // Each emission holds the full tag set, which is regrouped by type. Collection lasts as
        // long as viewModelScope.
        customTagRepository.observeTags().onEach { customTags ->
            val tagList = customTags.groupBy { it.type }
            // The previous list is read only to learn which names were selected. The value
            // getAndUpdate returns is discarded.
            whereTags.getAndUpdate { currentList ->
                val currentSelected = currentList.filter { it.selected }
                // If an emission has no WHERE tags, the list becomes empty and those selections
                // are dropped.
                val newTargetList = tagList[TagTypeEnum.WHERE].orEmpty()
                newTargetList.markSelectedTags(currentSelected)
            }

            whatTags.getAndUpdate { currentList ->
                val currentSelected = currentList.filter { it.selected }
                val newTargetList = tagList[TagTypeEnum.WHAT].orEmpty()
                newTargetList.markSelectedTags(currentSelected)
            }

            whoTags.getAndUpdate { currentList ->
                val currentSelected = currentList.filter { it.selected }
                val newTargetList = tagList[TagTypeEnum.WHO].orEmpty()
                newTargetList.markSelectedTags(currentSelected)
            }
        }.launchIn(viewModelScope)
    }

    private fun deleteTag(tagId: String, tagType: TagTypeEnum) =
        viewModelScope.launch {
            // The event is logged only after deleteTag returns. If it throws, the coroutine ends
            // without logging.
            customTagRepository.deleteTag(tagId, tagType)
            log.logEvent(
                AnalyticsEvent.CUSTOM_TAGS_ITEM_DELETED,
                mapOf(
                    "tag_name" to tagId,
                    "type" to tagType.name
                )
            )
        }

    private fun updateTagName(tag: CheckInTagItem, newName: String) =
        viewModelScope.launch {
            // The tag is located by its id and type. Only newName and the type are logged, not the
            // old name.
            customTagRepository.updateTag(tag.id, tag.type, newName)
            log.logEvent(
                AnalyticsEvent.CUSTOM_TAGS_ITEM_CHANGED,
                mapOf(
                    "new_name" to newName,
                    "type" to tag.type.name
                )
            )
        }

    // A tag stays selected if a selected item with the same name existed before the update.
    private fun List<CustomTagEntity>.markSelectedTags(currentSelected: List<CheckInTagItem>) =
        this.map { tagEntity ->
            val count = currentSelected.count { it.name == tagEntity.name }
            // Example: if "Gym" was selected and the new emission has "Gym" under a new id plus
            // "Park", the result is Gym selected and Park unselected. A renamed tag loses its
            // selection because the new name has no match.
            CheckInTagItem(tagEntity.tagId, tagEntity.name, tagEntity.type, count > 0)
        }.toList()

    override fun popBackStack(route: String?, inclusive: Boolean) {
        // route and inclusive are passed through unchanged, so their meaning is whatever
        // NavEventSender gives them.
        flowHolder.popBackStack(route, inclusive)
    }

    override val navigationEvents: StateFlow<NavigationEvent?>
        get() = flowHolder.navigationEvents

    override fun onNavigationHandled(navigationEvent: NavigationEvent) {
        flowHolder.onNavigationHandled(navigationEvent)
    }

    override fun navigateTo(route: String, popUpToStart: Boolean) = flowHolder.navigateTo(route, popUpToStart)
}
