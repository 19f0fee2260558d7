/*
 * Renders a full-screen editor where each moment's media fills the background and its caption is
 * typed over it, with a strip for switching moments, a menu for caption placement and a button
 * that passes the edited list on. Moments arrive from the view-model flow and are copied into a
 * local editedMoments list, while captions are kept as a parallel list of TextFieldValue that is
 * rebuilt whenever that list changes. Because of that rebuild, the handlers that replace
 * editedMoments first copy the typed caption text back into the moments, so typing is not lost.
 * The current page index picks the moment, its media URI, its alignment and the caption that the
 * text field edits. GratefulEditScreen feeds the view model's state into this content and passes
 * the view model and NavController to handleNavigation.
 */
package app.routes

import android.content.Intent
import android.net.Uri
import androidx.activity.compose.BackHandler
import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.PickVisualMediaRequest
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.imePadding
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.text.BasicTextField
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Close
import androidx.compose.material.icons.filled.MoreVert
import androidx.compose.material3.DropdownMenu
import androidx.compose.material3.DropdownMenuItem
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.IconButtonDefaults
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.material3.TopAppBar
import androidx.compose.material3.TopAppBarDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.platform.LocalSoftwareKeyboardController
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextRange
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.input.KeyboardCapitalization
import androidx.compose.ui.text.input.TextFieldValue
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.navigation.NavController
import app.ui.buttons.IconTextButton as IconActionButton
import app.media.MediaPreview
import app.navigation.handleNavigation
import app.theme.LocalAppColorPalette as LocalAppColors
import app.theme.LocalAppDimensions as LocalAppDimens
import app.theme.LocalTypography as LocalAppTypography
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.lanmenia.telviren.R
import org.lanmenia.telviren.data.local.entity.CaptionAlignment
import org.lanmenia.telviren.screens.home.tools.quaravia.grateful.edit.GratefulEditViewModel

/**
 * Size of the icon drawn inside the action button at the end of the bottom row; the button itself
 * is sized by captionSpacing.
 */
val captionSize = 35.dp
/**
 * Width and height given to that action button through Modifier.size.
 */
val captionSpacing = 60.dp

@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun GratefulEditContent(
    uiState: GratefulEditUiState
) {
    val context = LocalContext.current
    val keyboardController = LocalSoftwareKeyboardController.current
    val focusRequester = remember { FocusRequester() }
    val focusManager = LocalFocusManager.current
    // Scope tied to this composition, so coroutines launched on it by the picker and the menu are
    // cancelled when the screen leaves composition.
    val scope = rememberCoroutineScope()

    val state = uiState.viewState.collectAsStateWithLifecycle()
    // Null until the flow supplies moments; the working copy below treats null as an empty list.
    val moments by uiState.moments.collectAsStateWithLifecycle()

    // Open state of the alignment menu in the top bar.
    val menuExpanded = remember { mutableStateOf(false) }
    // True while a picked URI's permission is being taken; while it is set, the strip's onCancel
    // does not open the picker again.
    val isProcessingMedia = remember { mutableStateOf(false) }

    // Working copy of the moments, reset to the latest flow value whenever moments changes, so a
    // new emission replaces any local edits.
    val editedMoments = remember(moments) {
        mutableStateOf(moments ?: emptyList())
    }

    // Rebuilt from the moments each time editedMoments.value changes, with the cursor at the end
    // of each caption; for example, a caption "Sun" gives selection 3..3. Text typed here lives
    // only in this list until a handler copies it into editedMoments.
    val captions = remember(editedMoments.value) {
        mutableStateOf(
            editedMoments.value.map {
                TextFieldValue(text = it.caption, selection = TextRange(it.caption.length))
            }
        )
    }

    // Index of the moment being shown and edited, starting at the first one; only onSelectMoment
    // changes it.
    val pagerState = remember { mutableIntStateOf(0) }
    // Null when the list is empty or the index is past its end; getOrNull keeps that case from
    // throwing.
    val currentMoment = remember(editedMoments.value, pagerState.intValue) {
        editedMoments.value.getOrNull(pagerState.intValue)
    }

    // Parsed again only when the current moment changes; null when there is no current moment.
    val currentUri = remember(currentMoment) {
        currentMoment?.mediaUrl?.let { Uri.parse(it) }
    }

    // Falls back to CENTER when no moment exists at the current index, so the menu and the layout
    // always have a value.
    val captionAlignment = remember(editedMoments.value, pagerState.intValue) {
        editedMoments.value.getOrNull(pagerState.intValue)?.captionAlignment ?: CaptionAlignment.CENTER
    }

    // One entry per moment in the same order, so an index in the strip matches a page index.
    val mediaUrls = remember(editedMoments.value) {
        editedMoments.value.map { it.mediaUrl }
    }

    // Focus the caption once the screen has settled
    LaunchedEffect(Unit) {
        // The delay gives the layout time to attach the field before focus is requested;
        // runCatching keeps a failed request from escaping the effect.
        runCatching {
            delay(300)
            focusRequester.requestFocus()
        }
    }

    // The picker returns a null URI when the user backs out, and in that case nothing changes.
    val launcher = rememberLauncherForActivityResult(ActivityResultContracts.PickVisualMedia()) { pickedUri ->
        val moment = currentMoment
        if (moment != null && pickedUri != null) {
            val index = pagerState.intValue
            val values = captions.value
            // Replaces the media only of the moment at the current page, and writes the typed
            // captions back so that rebuilding captions keeps them.
            editedMoments.value = editedMoments.value.mapIndexed { i, item ->
                val edited = item.copy(caption = values.getOrNull(i)?.text ?: item.caption)
                if (i == index) edited.copy(mediaUrl = pickedUri.toString()) else edited
            }
            // Runs off the main thread; the flag stays set until the permission call and the
            // keyboard hide have finished.
            scope.launch(Dispatchers.IO) {
                isProcessingMedia.value = true
                runCatching {
                    // Keeps read access to the picked URI after the current grant ends;
                    // runCatching ignores a refused request, and the moment keeps the new URI
                    // either way.
                    context.contentResolver.takePersistableUriPermission(
                        pickedUri,
                        Intent.FLAG_GRANT_READ_URI_PERMISSION
                    )
                }
                // Keyboard control is switched to the main thread before the flag is cleared.
                withContext(Dispatchers.Main) {
                    keyboardController?.hide()
                }
                isProcessingMedia.value = false
            }
        }
    }

    // System back follows the same route as the close icon.
    BackHandler(onBack = uiState.onNavBack)

    Scaffold(
        modifier = Modifier
            .fillMaxSize()
            .navigationBarsPadding(),
        topBar = {
            TopAppBar(
                title = ComposeLambdas.contentLambda,
                navigationIcon = {
                    IconButton(onClick = uiState.onNavBack) {
                        Icon(
                            imageVector = Icons.Default.Close,
                            contentDescription = null
                        )
                    }
                },
                actions = {
                    Box {
                        // Focus is cleared before the menu opens, so the caption loses focus; the
                        // menu item gives it back after a choice.
                        IconButton(
                            onClick = {
                                focusManager.clearFocus()
                                menuExpanded.value = true
                            }
                        ) {
                            Icon(
                                imageVector = Icons.Default.MoreVert,
                                contentDescription = null
                            )
                        }
                        DropdownMenu(
                            expanded = menuExpanded.value,
                            onDismissRequest = { menuExpanded.value = false }
                        ) {
                            // One entry per alignment value, with the one in use disabled.
                            // Choosing BOTTOM on page 1 of 3, for example, rewrites all three
                            // moments with their typed captions and sets BOTTOM only on moment 1.
                            CaptionAlignment.values().forEach { option ->
                                DropdownMenuItem(
                                    text = { Text(text = option.name) },
                                    enabled = option != captionAlignment,
                                    onClick = {
                                        menuExpanded.value = false
                                        val index = pagerState.intValue
                                        val values = captions.value
                                        editedMoments.value = editedMoments.value.mapIndexed { i, moment ->
                                            val edited = moment.copy(caption = values.getOrNull(i)?.text ?: moment.caption)
                                            if (i == index) edited.copy(captionAlignment = option) else edited
                                        }
                                        scope.launch {
                                            // Waits for the menu to close before giving focus back
                                            // to the caption; a failed request is ignored.
                                            delay(300)
                                            runCatching { focusRequester.requestFocus() }
                                        }
                                    }
                                )
                            }
                        }
                    }
                },
                colors = TopAppBarDefaults.topAppBarColors(
                    containerColor = LocalAppColors.current.background,
                    scrolledContainerColor = LocalAppColors.current.surface
                )
            )
        },
        containerColor = LocalAppColors.current.background
    ) { paddingValues ->
        Box(modifier = Modifier.fillMaxSize()) {
            // Drawn first inside the Box, so the caption column is layered over the media.
            MediaPreview(
                uri = currentUri,
                modifier = Modifier.fillMaxSize()
            )

            // Only the Scaffold's top padding is applied; imePadding lifts the column above the
            // keyboard when it opens.
            Column(
                modifier = Modifier
                    .fillMaxSize()
                    .padding(top = paddingValues.calculateTopPadding())
                    .imePadding(),
                verticalArrangement = Arrangement.Center,
                horizontalAlignment = Alignment.CenterHorizontally
            ) {
                // Takes all height the bottom row does not use, giving captionAlignment room to
                // place the field.
                Box(
                    modifier = Modifier
                        .fillMaxWidth()
                        .weight(1f)
                ) {
                    // Edits only the caption at the current page. The text is always centred
                    // inside the field, and captionAlignment only positions the field inside its
                    // Box. With no moments it shows an empty value, and because mapping an empty
                    // list gives an empty list, typed text is not kept.
                    BasicTextField(
                        value = captions.value.getOrNull(pagerState.intValue) ?: TextFieldValue(),
                        onValueChange = { newValue ->
                            val index = pagerState.intValue
                            captions.value = captions.value.mapIndexed { i, old ->
                                if (i == index) newValue else old
                            }
                        },
                        modifier = Modifier
                            .focusRequester(focusRequester)
                            .verticalScroll(rememberScrollState())
                            .align(captionAlignment.toModifierAlignment()),
                        textStyle = LocalAppTypography.current.bodyMedium.copy(
                            color = LocalAppColors.current.onBackground,
                            fontWeight = FontWeight.SemiBold,
                            textAlign = TextAlign.Center
                        ),
                        keyboardOptions = KeyboardOptions(
                            capitalization = KeyboardCapitalization.Sentences
                        ),
                        cursorBrush = SolidColor(LocalAppColors.current.onBackground),
                        decorationBox = { innerTextField ->
                            Box(contentAlignment = Alignment.Center) {
                                // The placeholder shows while the current caption is empty or
                                // missing, and is drawn in the same Box beneath the field.
                                if (captions.value.getOrNull(pagerState.intValue)?.text.isNullOrEmpty()) {
                                    Text(stringResource(R.string.grateful_placeholder))
                                }
                                innerTextField()
                            }
                        }
                    )
                }

                // Extra gap only for bottom captions, so the text does not sit against the strip
                // row.
                if (captionAlignment == CaptionAlignment.BOTTOM) {
                    Spacer(modifier = Modifier.height(LocalAppDimens.current.large))
                }

                Row(
                    modifier = Modifier
                        .padding(bottom = LocalAppDimens.current.medium)
                        .fillMaxWidth(),
                    horizontalArrangement = Arrangement.End,
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    // selectedIndex is passed as a lambda, so the strip reads the current page
                    // when it needs it rather than a value fixed at composition.
                    ImageStrip(
                        uris = mediaUrls,
                        selectedIndex = { pagerState.intValue },
                        modifier = Modifier.weight(1f),
                        onSelectMoment = { index ->
                            val current = pagerState.intValue
                            val values = captions.value
                            editedMoments.value = editedMoments.value.mapIndexed { i, moment ->
                                if (i == current) {
                                    // Only the page being left needs saving, because typing only
                                    // ever changes the current page's entry. Replacing
                                    // editedMoments then rebuilds captions from the saved text
                                    // before the index moves.
                                    moment.copy(caption = values.getOrNull(i)?.text ?: moment.caption)
                                } else {
                                    moment
                                }
                            }
                            pagerState.intValue = index
                        },
                        onCancel = {
                            if (!isProcessingMedia.value) {
                                // Opens the picker for images or videos unless the last pick is
                                // still being processed.
                                launcher.launch(
                                    PickVisualMediaRequest(ActivityResultContracts.PickVisualMedia.ImageAndVideo)
                                )
                            }
                        }
                    )

                    // Sends every moment, with its typed caption copied in, to onNavDetail;
                    // nothing happens when there is no current moment.
                    IconActionButton(
                        iconRes = 2131232124,
                        modifier = Modifier
                            .padding(end = LocalAppDimens.current.small)
                            .size(captionSpacing),
                        contentDescription = stringResource(2131821493),
                        colors = IconButtonDefaults.iconButtonColors(
                            containerColor = LocalAppColors.current.accent,
                            contentColor = LocalAppColors.current.onBackground,
                            disabledContentColor = LocalAppColors.current.onBackground.copy(alpha = 0.5f)
                        ),
                        iconSize = captionSize,
                        onClick = {
                            if (currentMoment != null) {
                                val values = captions.value
                                uiState.onNavDetail(
                                    editedMoments.value.mapIndexed { i, moment ->
                                        moment.copy(caption = values.getOrNull(i)?.text ?: moment.caption)
                                    }
                                )
                            }
                        }
                    )
                }
            }
        }
    }
}

/**
 * Gets the view model from Hilt by default, renders the editor from its screenState, and passes
 * the view model and NavController to handleNavigation on each composition.
 */
@Composable
fun GratefulEditScreen(
    navController: NavController,
    viewModel: GratefulEditViewModel = hiltViewModel()
) {
    val uiEvents: GratefulEditUiState = viewModel.screenState

    GratefulEditContent(uiState = uiEvents)
    handleNavigation(viewModel, navController)
}
