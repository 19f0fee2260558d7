/*
 * Groups three composable lambdas. Two of them render PromoContent, one with 0 and the other with
 * 1, each with its own trio of empty callbacks; the third renders nothing. screenLambda refers to
 * the empty one, so invoking it draws no content.
 */
package app.ui.header

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

object ReflectTermsComposables {
    object ScreenPreview {
        val instance = @Composable {
            PromoContent(Modifier, 0, NoOpAction, NoOpCallback, EmptyCallback)
        }
    }
    object DarkScreenPreview {
        val instance = @Composable {
            PromoContent(Modifier, 1, PlaceholderAction, PlaceholderCallback, DefaultAction)
        }
    }
    object EmptyPreview {
        val instance = @Composable {
        }
    }

    val screenLambda = EmptyPreview.instance
}
