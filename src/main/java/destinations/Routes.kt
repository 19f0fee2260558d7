package destinations

/** Check-in screens reached by route from the tag editor. */
enum class Routes(val route: String) {
    YOUR_TAGS("yourTags"),
}
