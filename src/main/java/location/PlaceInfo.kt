package location

/** The check-in detail page's weather item takes the temperature unit under this name (app.checkin.ui.CheckInDetailContent). */
typealias PlaceInfo = obvavia.CheckInOption
