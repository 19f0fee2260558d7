package checkin.detail.nav

import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import androidx.compose.ui.unit.dp
import org.lanmenia.telviren.R

/**
 * The rows of the check-in options card (CheckInDetailContent), each with its label and icon. A part the check-in
 * lacks shows its add row, a part it has its edit row. ItemClickAction picks a row's action by its ordinal: keep the
 * order (feeling, photo, note, voice note, tags in add/edit pairs, then health, time, export, delete).
 */
enum class SearchToolUiState(@StringRes val labelRes: Int, @DrawableRes val icon: Int) {
    ADD_FEELING(R.string.check_in_action_add_feeling, R.drawable.ic_add_plus),
    UPDATE_FEELING(R.string.check_in_action_update_feeling, R.drawable.ic_edit),
    ADD_PHOTO(R.string.check_in_action_add_photo, R.drawable.ic_camera),
    REPLACE_PHOTO(R.string.check_in_action_replace_photo, R.drawable.ic_camera),
    ADD_NOTE(R.string.check_in_action_add_note, R.drawable.ic_add_note),
    EDIT_NOTE(R.string.check_in_action_edit_note, R.drawable.ic_edit_pencil),
    ADD_VOICE_NOTE(R.string.check_in_action_add_voice_note, R.drawable.ic_mic_voice_24),
    EDIT_VOICE_NOTE(R.string.check_in_action_edit_voice_note, R.drawable.ic_mic_voice_24),
    ADD_TAGS(R.string.check_in_action_add_tags, R.drawable.ic_add_tag),
    EDIT_TAGS(R.string.check_in_action_edit_tags, R.drawable.ic_add_tag),
    EDIT_HEALTH(R.string.check_in_action_edit_health, R.drawable.ic_sleep_24dp),
    CHANGE_TIME(R.string.check_in_action_change_time, R.drawable.ic_edit),
    EXPORT(R.string.check_in_action_export, R.drawable.ic_export),
    DELETE_CHECK_IN(R.string.check_in_action_delete, R.drawable.ic_delete),
}

/** The width of the options card's rows (ItemListCardContent): a menu's widest, which holds the longest label and its icon. */
val ActionListWidth = 280.dp
