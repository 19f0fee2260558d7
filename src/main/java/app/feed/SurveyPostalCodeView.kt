/*
 * Draws a postal code entry panel: the current code (or a placeholder) beside a location button
 * between two dividers, and below it a keypad of digits 1–9, 0 and a delete key. The panel keeps
 * no code of its own; each digit key hands a one-character string to onValueChange and the delete
 * key calls onRemoveLastCharacter, so the caller owns postalCode and passes it back in. The
 * location button fetches straight away when fine location is already granted; otherwise it sets a
 * flag and requests the permission, and a LaunchedEffect fetches once the grant arrives, while a
 * refusal opens the denied dialog.
 */
package app.feed

import android.Manifest
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ExperimentalLayoutApi
import androidx.compose.foundation.layout.FlowRow
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.LocationOn
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.TextUnit
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import org.lanmenia.telviren.R
import app.permissions.PermissionDeniedDialog
import app.permissions.rememberPermissionDeniedDialogState
import app.theme.LocalAppColorPalette
import app.theme.LocalAppDimensions
import app.theme.LocalTypography as LocalAppTypography
import com.google.accompanist.permissions.ExperimentalPermissionsApi
import com.google.accompanist.permissions.PermissionStatus
import com.google.accompanist.permissions.rememberPermissionState

/**
 * Shared by the code display and the key labels so both render at the same size.
 */
private val textSize = 24.sp

/**
 * Key dimensions in dp; DigitKey uses itemWidth as the box height and itemHeight as its width, and
 * the bottom-row spacer repeats that width.
 */
const val itemWidth = 60f
const val itemHeight = 108f

/**
 * Horizontal padding in dp on each side of a key, also counted in the spacer width.
 */
private const val itemSpacing = 2.50f

val PostalCodeLineHeight: TextUnit = 30.sp

@OptIn(ExperimentalPermissionsApi::class, ExperimentalLayoutApi::class)
@Composable
fun PostalCodeView(
    postalCode: String,
    modifier: Modifier = Modifier,
    disabled: Boolean,
    onValueChange: (String) -> Unit,
    onRemoveLastCharacter: () -> Unit,
    onFetchPostalCode: () -> Unit
) {
    val permissionDeniedDialog = rememberPermissionDeniedDialogState()
    // Marks that a request came from the location button, so the effect below fetches only after
    // such a request and not merely because permission was already granted on entry.
    var showPermissionHandler by remember {
        mutableStateOf(false)
    }
    // The result callback only handles refusal; a grant is picked up by the LaunchedEffect through
    // the change in consent.status.
    val consent = rememberPermissionState(
        Manifest.permission.ACCESS_FINE_LOCATION
    ) { granted ->
        if (!granted) {
            permissionDeniedDialog.show()
        }
    }

    // Fetches the postal code once the permission requested from the button is granted
    LaunchedEffect(
        consent.status,
        showPermissionHandler
    ) {
        // The flag is never cleared, but the effect reruns only when status or the flag changes,
        // so one grant leads to one fetch.
        if (consent.status == PermissionStatus.Granted && showPermissionHandler) {
            onFetchPostalCode()
        }
    }

    // The placeholder is drawn in tertiary so it reads as empty rather than as an entered code.
    val textColor = if (postalCode.isEmpty()) {
        LocalAppColorPalette.current.tertiary
    } else {
        LocalAppColorPalette.current.container
    }

    Column(
        modifier = modifier.padding(
            top = 0.dp,
            start = 0.dp,
            end = 0.dp,
            bottom = LocalAppDimensions.current.spacingMedium
        ),
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        HorizontalDivider(
            modifier = Modifier.Companion
                .fillMaxWidth()
                .height(LocalAppDimensions.current.dividerThickness)
                .background(LocalAppColorPalette.current.surfaceA)
        )
        // The code text and the location button share this row between the two dividers.
        Row(
            modifier = Modifier.Companion.padding(
                horizontal = itemSpacing.dp
            ),
            verticalAlignment = Alignment.CenterVertically
        ) {
            // weight(1f) gives the text all width the button leaves, keeping the button at the row
            // end; an empty code shows the placeholder instead.
            Text(
                modifier = Modifier.Companion.weight(1f),
                text = postalCode.ifEmpty {
                    "00 000"
                },
                style = LocalAppTypography.current.headline,
                color = textColor,
                fontSize = textSize,
                lineHeight = PostalCodeLineHeight
            )

            // When disabled is true, both the direct fetch and the permission request are blocked.
            IconButton(
                onClick = {
                    if (consent.status == PermissionStatus.Granted) {
                        onFetchPostalCode()
                    } else {
                        // Set before launching the request so the flag is already true when the
                        // status flips to Granted and the effect runs.
                        showPermissionHandler = true
                        consent.launchPermissionRequest()
                    }
                },
                enabled = !disabled
            ) {
                Icon(
                    imageVector = Icons.Filled.LocationOn,
                    contentDescription = null
                )
            }
        }
        HorizontalDivider(
            modifier = Modifier.Companion
                .fillMaxWidth()
                .height(LocalAppDimensions.current.dividerThickness)
                .background(LocalAppColorPalette.current.surfaceA)
                .padding(horizontal = itemSpacing.dp)
        )
        Column(
            modifier = Modifier.Companion
                .fillMaxWidth()
                .padding(top = LocalAppDimensions.current.spacingMedium),
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            // With three keys per row, digits 1–9 form rows 1–3, 4–6 and 7–9, spread to the full
            // width by SpaceBetween.
            FlowRow(
                modifier = Modifier.Companion.fillMaxWidth(),
                horizontalArrangement = Arrangement.SpaceBetween,
                maxItemsInEachRow = 3
            ) {
                (1..9).forEach { index ->
                    DigitKey(
                        digit = index,
                        modifier = Modifier.Companion
                            .padding(
                                top = LocalAppDimensions.current.spacingSmall
                            )
                            .padding(
                                horizontal = itemSpacing.dp
                            ),
                        onClick = remember(onValueChange, index) {
                            // Keyed on onValueChange and index, the same action object is reused
                            // across recompositions; a new callback yields a new action.
                            IndexClickAction(
                                callback = onValueChange,
                                index = index
                            )
                        }
                    )
                }
            }
            // The bottom row has three slots like the rows above: an empty spacer, 0 and delete.
            Row(
                modifier = Modifier.Companion
                    .fillMaxWidth()
                    .padding(top = LocalAppDimensions.current.spacingSmall),
                horizontalArrangement = Arrangement.SpaceBetween
            ) {
                // Takes the place of one key so that 0 sits in the middle column
                Spacer(
                    modifier = Modifier.Companion.width((2 * itemSpacing + itemHeight).dp)
                )
                // The spacer is 2 × 2.5 + 108 = 113 dp, matching a 108 dp key box plus 2.5 dp
                // padding on each side, which keeps 0 under 8.
                DigitKey(
                    digit = 0,
                    modifier = Modifier.Companion.padding(
                        horizontal = itemSpacing.dp
                    ),
                    onClick = {
                        onValueChange("0")
                    }
                )
                // With digit null, only the delete icon is drawn in this key.
                DigitKey(
                    digit = null,
                    icon = R.drawable.img_delete,
                    modifier = Modifier.Companion.padding(
                        horizontal = itemSpacing.dp
                    ),
                    onClick = onRemoveLastCharacter
                )
            }
        }
    }
    // Placed outside the Column so the dialog does not take part in the layout; it shows whenever
    // its state is set to show.
    PermissionDeniedDialog(permissionDeniedDialog)
}

@Composable
private fun DigitKey(
    digit: Int?,
    modifier: Modifier,
    icon: Int? = null,
    onClick: () -> Unit
) {
    // One shape drives both the fill and the clip, so the circle and its touch feedback match.
    val shape = CircleShape

    // Clip comes before clickable, so the press indication is drawn inside the circle rather than
    // the full rectangle.
    Box(
        modifier = modifier
            .height(itemWidth.dp)
            .width(itemHeight.dp)
            .background(LocalAppColorPalette.current.surfaceVariant, shape)
            .clip(shape)
            .clickable {
                onClick()
            },
        contentAlignment = Alignment.Center
    ) {
        // Digit and icon are independent; a key draws the digit, the icon, or both if both are
        // given.
        if (digit != null) {
            Text(
                text = "$digit",
                style = LocalAppTypography.current.headline,
                fontSize = textSize,
                lineHeight = PostalCodeLineHeight
            )
        }
        // The icon is a drawable resource id, loaded through painterResource at each composition.
        if (icon != null) {
            Icon(
                painter = painterResource(
                    icon
                ),
                contentDescription = null
            )
        }
    }
}
