package org.lanmenia.telviren.data.remote.model

import k9.r_2

/**
 * Every property is var with a default; basePath is tagged "base_path" on both getter and setter.
 */
data class GuideRemote(
    var id: String = "",
    var name: String = "",
    @get:r_2("base_path")
    @set:r_2("base_path")
    var basePath: String = "",
    var bio: String = ""
)
