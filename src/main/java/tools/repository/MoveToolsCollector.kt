package tools.repository

import app.data.converter.Strategy
import app.screens.toolbox.HomeTool.VideoTool
import org.lanmenia.telviren.screens.home.tools.home.ToolTheme

/**
 * Turns strategies in the "Move Your Body" category into video tools with the MOVE theme.
 */
class MoveToolsCollector {
    suspend operator fun invoke(items: List<Strategy>) =
        items
            .filter { it.categories.first().contains("Move Your Body")  }
                        .map { strategy -> strategy.run {
                            // Both slashes and spaces become underscores, e.g. "Walk / Run"
                            // becomes "Walk___Run".
                            val slug = title.replace("/",  "_").replace(" ", "_")
            VideoTool(
                id = id,
                title = title,
                description = description,
                imageLink = smallImageUrl.value ?: "",
                guideName = guide.name,
                guideDescription = guide.bio,
                guideImageLink = guideImageUrl(),
                articleLink = "https://strategies.example/strategies/$id/$slug",
                vimeoVideoUrl = videoUrl.value,
                shortDescription = shortDescription,
                theme = ToolTheme.MOVE
            )
        } }
}
