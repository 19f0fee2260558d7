/*
 * Shows a check-in's photo as a clickable, animated image card, drawn only when showPhoto is true.
 * The stored photo URI string is parsed into a Uri and passed with the creation time to
 * CheckInImageCard, and a selected item gets the wide aspect.
 */
package app.checkin.ui

import androidx.compose.animation.AnimatedContentScope
import android.net.Uri
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import app.theme.LocalAppDimensions
import app.share.clickableComposed as clickableIf
import org.lanmenia.telviren.data.local.entity.CheckIn

@Composable
fun CheckInPhotoItem(
    checkIn: CheckIn,
    showPhoto: Boolean,
    isSelected: Boolean,
    onPhotoClick: () -> Unit,
    animatedScope: AnimatedContentScope
) {
    if (showPhoto) {
        val modifier = Modifier
            .padding(bottom = LocalAppDimensions.current.itemSpacing)
            .clickableIf(true, remember(onPhotoClick) { { onPhotoClick() } })
            .animateWithin(animatedScope)
        
        val uri = Uri.parse(checkIn.photoUri)
        val createdAt = checkIn.localCreatedAt
        
        CheckInImageCard.renderImageCard(
            image = uri,
            createdAt = createdAt,
            modifier = modifier,
            useWideAspect = isSelected
        )
    }
}
