package research.wellbeing

import app.navigation.NavRoute

/** The wellbeing survey's intro (research hub, reminders). */
object WellBeingRoute : NavRoute("research/wellbeing")
