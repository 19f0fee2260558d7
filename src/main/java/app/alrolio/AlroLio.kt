/*
 * Shows a popup menu with three caption actions: replace, an alignment toggle and delete. Each row
 * comes from a CaptionAction entry and has a label, an optional trailing icon and a divider above
 * every row after the first, with the delete row drawn in its own color. A click sends the action
 * to the optional callbacks object and then calls onDismiss, so the popup closes after any choice
 * even when no callbacks are given. The caller opens and closes the popup through expanded and
 * must also close it when onDismiss fires.
 */
package app.alrolio

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.DropdownMenuItem
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.theme.LocalAppColorPalette
import app.theme.LocalAppDimensions as LocalDimensions
import app.theme.LocalTypography
import org.lanmenia.telviren.R
import org.lanmenia.telviren.data.local.entity.CaptionAlignment
import ui.dropdownmenu.DropDownMenuPopup

/**
 * Shared icon size, used here as the top corner radius of each menu row.
 */
val IconSize = 20.dp

@Composable
fun AlroLio(
  expanded: Boolean,
  modifier: Modifier = Modifier,
  captionAlignment: CaptionAlignment,
  callbacks: AlroLioCallbacks? = null,
  onDismiss: () -> Unit,
) {
  val palette = LocalAppColorPalette.current
  val dimens = LocalDimensions.current
  DropDownMenuPopup(
    expanded = expanded,
    modifier = modifier.background(palette.secondary, RectangleShape),
    onDismissRequest = onDismiss,
  ) {
    // This list fixes the row order; only index 0 skips the divider, so three rows get two
    // dividers between them.
    listOf(CaptionAction.REPLACE, CaptionAction.ALIGN_CAPTION, CaptionAction.DELETE).forEachIndexed { index, captionAction ->
      if (index != 0) {
        HorizontalDivider(thickness = dimens.u, color = palette.surfaceA)
      }

      // Each row's background has top corners rounded by IconSize and bottom corners by dimens.l,
      // painted over the popup's square secondary background.
      DropdownMenuItem(
        modifier = Modifier.background(
          color = palette.surfaceB,
          shape = RoundedCornerShape(
            topStart = IconSize,
            topEnd = IconSize,
            bottomStart = dimens.l,
            bottomEnd = dimens.l,
          ),
        ),
        text = {
          Text(
            text = stringResource(
              if (captionAction == CaptionAction.ALIGN_CAPTION) {
                // The label offers the alignment the caption does not currently use
                if (captionAlignment == CaptionAlignment.CENTER) {
                  R.string.caption_align_bottom
                } else {
                  R.string.caption_align_center
                }
              } else {
                captionAction.labelRes
              },
            ),
            modifier = Modifier.padding(end = dimens.e).wrapContentWidth(),
            style = LocalTypography.current.monoLabel,
            color = if (captionAction == CaptionAction.DELETE) {
              // The delete row uses onAccent for its text and icon, while every other row uses
              // accentEnd.
              palette.onAccent
            } else {
              palette.accentEnd
            },
          )
        },
        trailingIcon = {
          captionAction.iconRes?.let { drawable ->
            Icon(
              painter = painterResource(drawable),
              contentDescription = stringResource(captionAction.labelRes),
              tint = if (captionAction == CaptionAction.DELETE) {
                palette.onAccent
              } else {
                palette.accentEnd
              },
            )
          }
        },
        onClick = {
          when (captionAction) {
            CaptionAction.REPLACE -> {
              // callbacks may be null, and then a click does nothing but dismiss the menu.
              callbacks?.onReplace()
            }
            CaptionAction.ALIGN_CAPTION -> {
              // Sends the opposite of the current alignment, which matches the label chosen above:
              // CENTER yields BOTTOM, and any other value yields CENTER.
              callbacks?.onAlignCaption(
                if (captionAlignment == CaptionAlignment.CENTER) {
                  CaptionAlignment.BOTTOM
                } else {
                  CaptionAlignment.CENTER
                },
              )
            }
            CaptionAction.DELETE -> {
              callbacks?.onDelete()
            }
            else -> {}
          }
          onDismiss()
        },
        contentPadding = PaddingValues(
          start = dimens.c,
          top = dimens.l,
          end = dimens.c,
          bottom = dimens.l,
        ),
      )
    }
  }
}
