package org.lanmenia.telviren.screens.home.tools.quaravia.burn

import app.cyvato.NegativeStatement

/** The statement the user wrote for this category. */
internal val NegativeStatement.statement: String get() = negativeValue
