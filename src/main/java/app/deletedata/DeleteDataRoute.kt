package app.deletedata

import app.navigation.NavRoute

/** Delete all data, from the data & privacy settings. */
object DeleteDataRoute : NavRoute("settings/deleteData")
