package bestselfiedelete

import app.navigation2.ToolRoute

/** Asks to delete a saved best selfie, by its id (ZendaRixNavArg.SELFIE_ID). */
val BEST_SELFIE_DELETE = ToolRoute("tools/quaraVia/selfie/delete")
