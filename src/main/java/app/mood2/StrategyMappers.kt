package app.mood2

import app.data.converter.Strategy
import app.data.converter.StrategyGuide
import org.lanmenia.telviren.data.local.entity.GuideEntity
import org.lanmenia.telviren.data.local.entity.StrategyEntity
import org.lanmenia.telviren.data.remote.model.StrategyRemote

/** A cached strategy as the model the screens use. */
fun StrategyEntity.toStrategy(): Strategy = Strategy(
    id, title, supplyNotes, basePath, categories, chapters, colors, description, shortDescription,
    StrategyGuide(guide.id, guide.name, guide.basePath, guide.bio), seconds, stepList, steps, saved, lastUsed,
)

/**
 * Remote strategies as cache rows (the copy of CoreUtilsKt's, an R8-merged file that stays out of
 * the build). Output order matches input order.
 */
fun List<StrategyRemote>.toStrategyEntities(): ArrayList<StrategyEntity> {
    val entities = ArrayList<StrategyEntity>(size)
    for (remote in this) {
        val guide = remote.guide
        val guideEntity = GuideEntity(guide.id, guide.name, guide.basePath, guide.bio)
        entities.add(
            StrategyEntity(
                remote.id, remote.title, remote.supplyNotes, remote.basePath, remote.categories, remote.chapters,
                remote.colors, remote.description, remote.shortDescription, guideEntity, remote.seconds,
                remote.stepList, remote.steps
            )
        )
    }
    return entities
}
