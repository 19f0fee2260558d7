package org.lanmenia.telviren.screens.home.tools.instructions

/** Leaves the instructions. */
fun interface PopBackStackRef : () -> Unit

/** The instructions were followed: on to rating the strategy. */
fun interface OnFinishRef : () -> Unit
