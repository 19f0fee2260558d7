/*
 * Keeps two lazy-list item lambdas, each a spacer as tall as the list's item spacing, as single
 * stored instances.
 */
package app.ui.friends

import androidx.glance.layout.Spacer
import androidx.glance.layout.height
import androidx.glance.appwidget.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.glance.GlanceModifier

// Spacer items placed before and after the list content.
object ItemComposableCache {
    /**
     * Header and footer have identical bodies but live in separate objects, so either can change
     * alone.
     */
    object ItemHeader { val Instance: @Composable LazyItemScope.() -> Unit = { Spacer(modifier = GlanceModifier.height(FriendListLayout.ItemSpacing)) } }
    object ItemFooter { val Instance: @Composable LazyItemScope.() -> Unit = { Spacer(modifier = GlanceModifier.height(FriendListLayout.ItemSpacing)) } }

    /**
     * Both accessors return the stored lambdas, so repeated calls yield the same instances.
     */
    fun ItemHeaderLambda(): @Composable LazyItemScope.() -> Unit = ItemHeader.Instance
    fun ItemFooterLambda(): @Composable LazyItemScope.() -> Unit = ItemFooter.Instance
}
