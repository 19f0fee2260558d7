package org.lanmenia.telviren.screens.home.tools.rate

import app.navigation.NavRoute

/** The route pattern of a destination in the back stack, to pop back to it. */
internal fun NavRoute.currentKey(): String = route
