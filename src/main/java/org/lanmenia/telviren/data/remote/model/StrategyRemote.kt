package org.lanmenia.telviren.data.remote.model

import k9.r_2

/**
 * All defaults yield a no-argument constructor. Each r_2 name appears on both getter and setter,
 * so change the pair together; guide is val.
 */
data class StrategyRemote(
    var id: String = "",
    var title: String = "",
    @get:r_2("supply_notes") @set:r_2("supply_notes") var supplyNotes: String = "",
    @get:r_2("base_path") @set:r_2("base_path") var basePath: String = "",
    var categories: List<String> = listOf(),
    var chapters: List<Float> = listOf(),
    var colors: List<String> = listOf(),
    var description: String = "",
    @get:r_2("short_description") @set:r_2("short_description") var shortDescription: String = "",
    @get:r_2("guide_id") @set:r_2("guide_id") var guideId: String = "",
    val guide: GuideRemote = GuideRemote(),
    var seconds: Int = 0,
    @get:r_2("step_list") @set:r_2("step_list") var stepList: List<String> = listOf(),
    var steps: String = ""
)
