package app.lorranix

import F2.g_2
import app.navigation.NavGraphDecoder

internal object LorraNixRoute :
    NavGraphDecoder() {
    /**
     * Expands to "lorraNix?checkInId={checkInId}&lorraNixType={lorraNixType}".
     */
    private val routeTemplate: String =
        "lorraNix?" +
                "${arrayOf("checkInId", "lorraNixType").joinToString("&") { name -> "$name={$name}" }}"

    /**
     * Argument names must match the placeholders in routeTemplate.
     */
    override val navArguments: List<x5.d_2>
        get() =
            listOf(
                g_2.r({
                        builder ->
                    builder.a.a = x5.H_2.d

                    // checkInId falls back to 0 when absent.
                    builder.a(0L)
                }, "checkInId"),
                g_2.r({
                    it.a.a = x5.H_2.k(ContentType::class.java)
                }, "lorraNixType"),
            )

    override val currentKey: String
        get() = routeTemplate
}
