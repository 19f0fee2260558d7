// Stand-in for androidx.compose.animation:animation-graphics, which no registry here serves: an animated
// vector drawable resource, kept as its id; the painter in res/ draws the drawable as it stands.
package androidx.compose.animation.graphics.vector

import androidx.annotation.DrawableRes

class AnimatedImageVector internal constructor(@DrawableRes val id: Int) {
    companion object
}
