package obvavia

import app.navigation.NavRoute

/** Check-in options settings (health, weather, journaling). */
object ObvaViaRoute : NavRoute("settings/checkInOptions")
