package org.lanmenia.telviren.data.local.entity

/**
 * Plain string values, so renaming one changes what gets logged.
 */
const val LOG_NAME_NORMAL = "normal"
const val LOG_NAME_SURPRISE = "surprise"
