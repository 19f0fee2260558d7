package org.lanmenia.telviren.data.remote.model

import com.google.firebase.firestore.PropertyName

/**
 * All defaults yield a no-argument constructor. Each @PropertyName name appears on both getter and setter,
 * so change the pair together; guide is val.
 */
data class StrategyRemote(
    var id: String = "",
    var title: String = "",
    @get:PropertyName("supply_notes") @set:PropertyName("supply_notes") var supplyNotes: String = "",
    @get:PropertyName("base_path") @set:PropertyName("base_path") var basePath: String = "",
    var categories: List<String> = listOf(),
    var chapters: List<Float> = listOf(),
    var colors: List<String> = listOf(),
    var description: String = "",
    @get:PropertyName("short_description") @set:PropertyName("short_description") var shortDescription: String = "",
    @get:PropertyName("guide_id") @set:PropertyName("guide_id") var guideId: String = "",
    val guide: GuideRemote = GuideRemote(),
    var seconds: Int = 0,
    @get:PropertyName("step_list") @set:PropertyName("step_list") var stepList: List<String> = listOf(),
    var steps: String = ""
)
