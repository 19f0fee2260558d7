/*
 * Adapts a category list to a three-argument composable body that renders it with
 * MoodCategoryScreen.showMoodCategories, using only the second argument, cast to Composer.
 */
package app.reflect.summary

import androidx.compose.runtime.Composer
import org.lanmenia.telviren.ui.mood.MoodCategory

class CategoryVisibilityContent(
    private val categories: List<MoodCategory>,
) : Function3<Any?, Any?, Any?, Unit> {
    override fun invoke(p1: Any?, p2: Any?, p3: Any?) {
        val composer = p2 as Composer
        MoodCategoryScreen.showMoodCategories(categories, null, composer, 8)
    }
}
