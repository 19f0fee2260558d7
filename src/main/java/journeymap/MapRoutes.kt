package journeymap

/** The Emotions 101 journey map. */
enum class MapRoutes(val route: String) {
    Destination("journeyMap"),
}
