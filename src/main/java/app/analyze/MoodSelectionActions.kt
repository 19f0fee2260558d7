package app.analyze

import app.data.converter.ColorFilter
import app.data.converter.HasValue

/** Told the time filter chosen in the analyze filter menu (MoodSelectionContent). */
typealias MoodSelectionContentAction = (HasValue) -> Unit

/** Told the colour chosen in the analyze filter menu (MoodSelectionContent); null: the chosen one tapped again. */
typealias CategorySelectionAction = (ColorFilter?) -> Unit
