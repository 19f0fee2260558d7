// Stand-in for androidx.compose.animation:animation-graphics (not served): its opt-in marker.
package androidx.compose.animation.graphics

@RequiresOptIn(message = "This graphics animation API is experimental.")
@Retention(AnnotationRetention.BINARY)
annotation class ExperimentalAnimationGraphicsApi
