package org.lanmenia.telviren.screens.home.tools.quaravia.grateful.addname

/** Leaves the name screen. */
fun interface PopBackStackAction : () -> Unit

/** Names the moment. */
fun interface SaveDisplayNameAction : (String) -> Unit
