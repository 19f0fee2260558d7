package org.lanmenia.telviren.screens.home.checkin.detail.edit.image

import android.net.Uri

/** The photo editor's "use this photo" (EditImageUiState.onImageCaptured). */
fun interface UpdateImageAction : (Uri) -> Unit

/** The photo editor's "remove the photo" (EditImageUiState.onRemoveImage). */
fun interface RemoveImageAction : (Uri) -> Unit

/** The photo editor's back (EditImageUiState.onBackClick). */
fun interface PopBackStackAction : () -> Unit
