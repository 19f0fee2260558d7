package app.analyze

import app.data.converter.DefaultTag
import org.lanmenia.telviren.data.local.entity.CustomTagEntity
import org.lanmenia.telviren.data.local.entity.TagTypeEnum
import org.lanmenia.telviren.screens.home.analyze.AnalyzeViewModel

/**
 * Builds the default What tags, one per [DefaultTag], with names read from [viewModel]'s
 * application resources.
 */
internal class DefaultTagsFactory(private val viewModel: AnalyzeViewModel) : () -> List<CustomTagEntity> {
    /**
     * One WHAT tag per DefaultTag, in enum order. Names are read from resources at each call.
     */
    override fun invoke(): List<CustomTagEntity> = DefaultTag.values().map { tag ->
        CustomTagEntity(name = viewModel.application.getString(tag.nameRes), tagType = TagTypeEnum.WHAT)
    }
}
