package app.lorranix

import F2.g_2
import app.navigation.AppUtils
import app.navigation.NavGraphDecoder

internal object LorraNixBottomSheetRoute :
    NavGraphDecoder() {
    /**
     * Expands to "lorraNixBottomSheet?checkInId={checkInId}&lorraNixType={lorraNixType}";
     * placeholder names must match navArguments.
     */
    private val routeTemplate: String =
        "lorraNixBottomSheet?" +
                "${arrayOf("checkInId", "lorraNixType").joinToString("&") { name -> "$name={$name}" }}"

    /**
     * Must use the same path and parameter names as routeTemplate.
     */
    fun createRoute(checkInId: Long, searchType: ContentType): String {
        val queryParams =
            AppUtils
                .buildQueryString("checkInId" to checkInId, "lorraNixType" to searchType)

        return "lorraNixBottomSheet?$queryParams"
    }

    override val navArguments: List<x5.d_2>
        get() =
            listOf(
                g_2.r({
                    builder ->
                    builder.a.a = x5.H_2.d

                    // checkInId falls back to 0 when the route omits it.
                    builder.a(0L)
                }, "checkInId"),
                g_2.r({
                    it.a.a = x5.H_2.k(ContentType::class.java)
                }, "lorraNixType"),
            )

    override val currentKey: String
        get() = routeTemplate
}
