package org.lanmenia.telviren.screens.simplevideo

/** Leaves the full-screen video. */
fun interface SimpleVideoPopBackStackAction : () -> Unit
