/*
 * Copies each RemoteFAQ field one-to-one into a HelpQuestion with the same name.
 */
@file:JvmName("RemoteFAQKt")

package org.lanmenia.telviren.data.remote.model

import app.data.converter.HelpQuestion

fun RemoteFAQ.toModel() = HelpQuestion(
    id = id,
    section = section,
    question = question,
    answer = answer,
)
