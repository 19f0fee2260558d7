/*
 * A video source: either a URL or the single empty case, so a when over it can be exhaustive.
 */
package app.player

sealed class VideoResource {
    class UrlVideoResource(val url: String) : VideoResource()
    object EmptyVideoResource : VideoResource()
}
