/*
 * Turns strategies whose first category mentions Move Your Body into video tools tagged with the
 * move theme, keeping their input order.
 */
package tools.repository

import app.data.converter.Strategy
import app.screens.toolbox.HomeTool.VideoTool
import org.lanmenia.telviren.screens.home.tools.home.ToolTheme

class MoveToolsCollector {
    /**
     * Every strategy needs at least one category, since first() throws on an empty list; later
     * categories are never checked.
     */
    suspend operator fun invoke(items: List<Strategy>) =
        items
            .filter { it.categories.first().contains("Move Your Body")  }
                        .map { strategy -> strategy.run {
                            // Slashes and spaces become underscores for the share link, e.g. "Walk
                            // / Run" gives "Walk___Run".
                            val slug = title.replace("/",  "_").replace(" ", "_")
            VideoTool(
                id = id,
                title = title,
                description = description,
                thumbnail = smallImageUrl ?: "",
                guideName = guide.name,
                guideBio = guide.bio,
                guidePicture = Strategy.guideImageUrl(this),
                shareLink = "https://strategies.example/strategies/$id/$slug",
                videoUrl = videoUrl,
                shortDescription = shortDescription,
                toolTheme = ToolTheme.MOVE
            )
        } }
}
