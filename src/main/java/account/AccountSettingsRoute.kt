package account

import app.navigation.NavRoute

/** Account settings: sign out, friend code, delete account. */
object AccountSettingsRoute : NavRoute("settings/account")
