package app.util

/** Where an app-made image file lives: the cache dir (may be cleared by the system) or the files dir. */
enum class CacheMode {
    CACHE,
    INTERNAL,
}
