/*
 * Shows the user's tags in three groups (WHAT, WHO and WHERE) and lets each one be renamed in
 * place or deleted after confirmation. YourTagsScreen hands the view model's content state to
 * YourTagsContent, which collects the three tag flows from it and draws one chip per tag. Renames
 * go straight to the state's rename callback. Tapping a chip only opens a dialog tracked in local
 * remembered state, and the state's delete callback runs from that dialog's confirm action.
 */
package app.checkin5

import androidx.compose.foundation.background
import androidx.compose.foundation.gestures.detectTapGestures
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.imePadding
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.input.nestedscroll.nestedScroll
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.platform.rememberNestedScrollInteropConnection
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.navigation.NavController
import app.navigation.handleNavigation
import app.edittag.DeleteTagDialog
import app.edittag.DeleteTagState
import app.theme.AppTheme
import app.ui.buttons.IconTextButton
import app.telviren.ui.StepperWithTitle
import org.lanmenia.telviren.R
import org.lanmenia.telviren.data.local.entity.TagTypeEnum
import org.lanmenia.telviren.screens.home.checkin.yourtags.YourTagsViewModel

/**
 * Every change leaves through callbacks on uiState, and its only local state is the delete
 * dialog's state, so the tag data always comes from the three flows.
 */
@Composable
private fun YourTagsContent(uiState: YourTagsUiState) {
    // collectAsStateWithLifecycle collects only while the lifecycle is at least STARTED by
    // default, and each new list emitted recomposes the screen with the current tags.
    val whereTags by uiState.whereTags.collectAsStateWithLifecycle()
    val whatTags by uiState.whatTags.collectAsStateWithLifecycle()
    val whoTags by uiState.whoTags.collectAsStateWithLifecycle()

    // remember keeps this across recompositions but not across a configuration change, because it
    // is not rememberSaveable, so an open delete dialog resets to its default state after a
    // rotation.
    var deleteState by remember { mutableStateOf(DeleteTagState()) }
    // This is read here because the pointerInput block below is not a composable scope and cannot
    // read CompositionLocals itself.
    val focusManager = LocalFocusManager.current

    val colors = AppTheme.colors
    val dimens = AppTheme.dimensions
    val textStyles = AppTheme.typography

    // The title is null and the top bar holds only a back button wired to uiState.onBack. Of the
    // paddings the content receives, only the top value is applied.
    StepperWithTitle(
        modifier = Modifier
            .fillMaxSize()
            .statusBarsPadding()
            .navigationBarsPadding(),
        backgroundColor = colors.background,
        title = null,
        topBarColor = colors.background,
        topBar = {
            IconTextButton(
                R.drawable.baseline_arrow_back_24,
                text = stringResource(R.string.tag_edit_back_button_title),
                onClick = uiState.onBack
            )
        },
        content = { paddings ->
            Box(
                modifier = Modifier
                    .padding(top = paddings.calculateTopPadding())
                    .fillMaxSize()
            ) {
                // imePadding shrinks the list while the keyboard is shown. The interop connection
                // lets nested scrolling cooperate with a View-based scrolling parent. The Unit key
                // means the tap detector is never restarted on recomposition.
                Column(
                    modifier = Modifier
                        .imePadding()
                        .fillMaxWidth()
                        .nestedScroll(rememberNestedScrollInteropConnection())
                        .pointerInput(Unit) {
                            // A press anywhere in the list clears the current focus
                            detectTapGestures(onPress = { focusManager.clearFocus() })
                        },
                    verticalArrangement = Arrangement.spacedBy(dimens.medium),
                    horizontalAlignment = Alignment.Start
                ) {
                    // The extra dimens.top added to the top padding sets this first header lower
                    // than the WHO and WHERE headers, which use dimens.spacing alone.
                    Text(
                        text = stringResource(R.string.my_tags_title),
                        style = textStyles.monoLabel,
                        color = colors.primaryText,
                        modifier = Modifier.padding(start = dimens.horizontal, end = dimens.horizontal, top = dimens.top + dimens.spacing, bottom = dimens.bottom)
                    )

                    // WHAT Tags
                    whatTags.forEach {
                        // A tap records this tag's name with WHAT as its type so the dialog knows
                        // what to delete. An edit passes the whole tag object plus the new text to
                        // onRenameTag.
                        TagChip(
                            tagName = it.name,
                            modifier = Modifier.padding(horizontal = dimens.medium),
                            onClick = { deleteState = DeleteTagState(true, it.name, TagTypeEnum.WHAT) },
                            onValueChange = { newName -> uiState.onRenameTag(it, newName) }
                        )
                    }

                    // WHO Headline
                    Text(
                        text = stringResource(R.string.whos),
                        style = textStyles.monoLabel,
                        color = colors.primaryText,
                        modifier = Modifier.padding(start = dimens.horizontal, end = dimens.horizontal, top = dimens.spacing, bottom = dimens.bottom)
                    )

                    // WHO Tags
                    whoTags.forEach {
                        // This works like the WHAT chips but records WHO as the type. Groups are
                        // drawn WHAT, WHO, WHERE regardless of the order the flows were collected
                        // in.
                        TagChip(
                            tagName = it.name,
                            modifier = Modifier.padding(horizontal = dimens.medium),
                            onClick = { deleteState = DeleteTagState(true, it.name, TagTypeEnum.WHO) },
                            onValueChange = { newName -> uiState.onRenameTag(it, newName) }
                        )
                    }

                    // WHERE Headline
                    Text(
                        text = stringResource(R.string.wheres),
                        style = textStyles.monoLabel,
                        color = colors.primaryText,
                        modifier = Modifier.padding(start = dimens.horizontal, end = dimens.horizontal, top = dimens.spacing, bottom = dimens.bottom)
                    )

                    // WHERE Tags
                    whereTags.forEach {
                        // This works like the WHAT chips but records WHERE as the type.
                        TagChip(
                            tagName = it.name,
                            modifier = Modifier.padding(horizontal = dimens.medium),
                            onClick = { deleteState = DeleteTagState(true, it.name, TagTypeEnum.WHERE) },
                            onValueChange = { newName -> uiState.onRenameTag(it, newName) }
                        )
                    }

                    // This leaves trailing space after the last WHERE chip so it does not end
                    // flush with the column's edge.
                    Spacer(modifier = Modifier.height(dimens.spacing))
                }

                // CREATE tag headline
                Box(
                    modifier = Modifier.fillMaxWidth()
                        .background(
                            Brush.verticalGradient(
                                listOf(colors.primary, colors.primary.copy(alpha = 0.75f), colors.background)
                            )
                        )
                        .padding(bottom = dimens.spacing)
                ) {
                    // The text uses the background colour so it stays readable on the
                    // primary-coloured top of the gradient. The gradient fades from primary
                    // through 75% primary into the background colour.
                    Text(
                        stringResource(R.string.create_custom_tag),
                        style = textStyles.body,
                        color = colors.background,
                        fontWeight = FontWeight.Bold,
                        modifier = Modifier.padding(horizontal = dimens.horizontal)
                    )
                }
            }
        }
    )

    // The dialog is composed outside StepperWithTitle and receives the current deleteState on
    // every recomposition. Dismissing it clears only the display flag and keeps the name and type.
    // On confirm, a null tag name is passed on as an empty string.
    DeleteTagDialog(
        state = deleteState,
        onDismissDialog = {
            deleteState = DeleteTagState(
                display = false,
                tagName = deleteState.tagName,
                tagTypeEnum = deleteState.tagTypeEnum
            )
        },
        onConfirm = { uiState.onDeleteTag(deleteState.tagName ?: "", deleteState.tagTypeEnum) }
    )
}

/**
 * model defaults to a Hilt-provided view model from hiltViewModel(). On each composition its
 * contentState is rendered, and then the model and navController are passed to handleNavigation.
 */
@Composable
fun YourTagsScreen(navController: NavController, model: YourTagsViewModel = hiltViewModel()) {
    YourTagsContent(model.contentState)
    handleNavigation(model, navController)
}
