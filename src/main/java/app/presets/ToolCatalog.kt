/*
 * Supplies the rethink tool catalogue from data held in code, plus per-theme strategy id lists
 * parsed from a JSON resource. A flat list of steps is split into themes by matching each step's
 * itemId against a theme id string. getCategories wraps each slice with a title and description
 * resolved through the injected context. Strategy ids take a separate path: a Moshi adapter for a
 * map of string to string list is handed to a JsonFileReader, and lookups key that map by the
 * ToolTheme enum name. getCategories builds new objects and lists on every call.
 */
package app.presets

import app.di2.InjectedApplication
import app.rethink.detail.RethinkStep
import app.screens.toolbox.HomeTool
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import org.lanmenia.telviren.R
import org.lanmenia.telviren.screens.home.tools.home.ToolTheme
import tools.repository.JsonFileReader

/**
 * The injected application is used for getString calls and is passed to the JsonFileReader that
 * backs strategyIds.
 */
class ToolCatalog(private val context: InjectedApplication) : ToolCategorySource {

    /**
     * Each step carries its position within its theme as the first argument and the theme id as
     * itemId. filterByCategory keeps list order, so each theme's steps must be listed in step
     * order. audioTimeMs rises within each timed theme; bright_spots, for example, goes 8000,
     * 16000 and on to 45000. two_murals steps pass 0 and leave animationStartMs at its default.
     * The last theater_mode step passes a null audioTimeMs with a string resource in
     * audioTimeResId instead. A step whose itemId matches no themeId in getCategories is left out
     * of every category returned.
     */
    private val tools: List<RethinkStep> = listOf(
        // ── Bright Spots (6 steps) ─────────────────────────────────
        RethinkStep(1, R.string.tool_bright_spot_obstacle, R.drawable.bp1, "bright_spots", audioTimeMs = 8000L, subtitleDelayMs = 6800L, animationStartMs = 3700L),
        RethinkStep(2, R.string.tool_bright_spot_brighter_view, R.drawable.bp2, "bright_spots", audioTimeMs = 16000L, subtitleDelayMs = 7000L, animationStartMs = 1000L),
        RethinkStep(3, R.string.tool_bright_spot_story, R.drawable.bp3, "bright_spots", audioTimeMs = 22000L, subtitleDelayMs = 8000L, animationStartMs = 1500L),
        RethinkStep(4, R.string.tool_bright_spot_we_are_broken, R.drawable.bp4, "bright_spots", audioTimeMs = 30000L, subtitleDelayMs = 9000L, animationStartMs = 1000L),
        RethinkStep(5, R.string.tool_bright_spot_weve_learned, R.drawable.bp5, "bright_spots", audioTimeMs = 38000L, subtitleDelayMs = 7000L, animationStartMs = 2000L),
        RethinkStep(6, R.string.tool_bright_spot_conclusion, R.drawable.bp6, "bright_spots", audioTimeMs = 45000L, subtitleDelayMs = 10000L, animationStartMs = 1000L),

        RethinkStep(1, R.string.tool_lens_shift_intro, R.drawable.ls1, "lens_shift", audioTimeMs = 7033L,  subtitleDelayMs = 4700L, animationStartMs = 2300L),
        RethinkStep(2, R.string.tool_lens_shift_broken, R.drawable.ls2, "lens_shift", audioTimeMs = 12261L, subtitleDelayMs = 7528L, animationStartMs = 2000L),
        RethinkStep(3, R.string.tool_lens_shift_created, R.drawable.ls3, "lens_shift", audioTimeMs = 19775L, subtitleDelayMs = 4107L, animationStartMs = 2000L),
        RethinkStep(4, R.string.tool_lens_shift_learned, R.drawable.ls4, "lens_shift", audioTimeMs = 23945L, subtitleDelayMs = 7767L, animationStartMs = 2000L),
        RethinkStep(5, R.string.tool_lens_shift_battle, R.drawable.ls5, "lens_shift", audioTimeMs = 31758L, subtitleDelayMs = 5702L, animationStartMs = 155L),

        // ── Self Talk (4 steps) ─────────────────────────────────
        RethinkStep(1, R.string.tool_self_talk_act_natural, R.drawable.st1, "self_talk", audioTimeMs = 6000L, subtitleDelayMs = 5700L, animationStartMs = 3000L),
        RethinkStep(2, R.string.tool_self_talk_only_one, R.drawable.st2, "self_talk", audioTimeMs = 13000L, subtitleDelayMs = 6000L, animationStartMs = 2000L),
        RethinkStep(3, R.string.tool_self_talk_youre_struggling, R.drawable.st3, "self_talk", audioTimeMs = 19000L, subtitleDelayMs = 4500L, animationStartMs = 1500L),
        RethinkStep(4, R.string.tool_self_talk_behave_naturally, R.drawable.st4, "self_talk", audioTimeMs = 23000L, subtitleDelayMs = 9000L, animationStartMs = 1500L),

        // ── Time Travel (6 steps) ─────────────────────
        RethinkStep(1, R.string.tool_time_travel_intro,  R.drawable.tt1, "time_travel", audioTimeMs = 9242L, subtitleDelayMs = 3500L, animationStartMs = 2500L),
        RethinkStep(2, R.string.tool_time_travel_how_to_get, R.drawable.tt2, "time_travel", audioTimeMs = 12168L, subtitleDelayMs = 3364L, animationStartMs = 2000L),
        RethinkStep(3, R.string.tool_time_travel_journey,    R.drawable.tt3, "time_travel", audioTimeMs = 16000L,  subtitleDelayMs = 6565L, animationStartMs = 2000L),
        RethinkStep(4, R.string.tool_time_travel_future,     R.drawable.tt4, "time_travel", audioTimeMs = 22866L, subtitleDelayMs = 6679L, animationStartMs = 1500L),
        RethinkStep(5, R.string.tool_time_travel_experience, R.drawable.tt5, "time_travel", audioTimeMs = 29548L, subtitleDelayMs = 5334L, animationStartMs = 2000L),
        RethinkStep(6, R.string.tool_time_travel_return,     R.drawable.tt6, "time_travel", audioTimeMs = 34500L, subtitleDelayMs = 6045L, animationStartMs = 5000L),

        // ── Two Murals (8 steps) ─────────────────────────────────
        RethinkStep(1, R.string.tool_two_murals_hear, R.drawable.static_two_murals_1, "two_murals", audioTimeMs = 0L, subtitleDelayMs = 10000L),
        RethinkStep(2, R.string.tool_two_murals_consider, R.drawable.two_murals_2, "two_murals", audioTimeMs = 0L, subtitleDelayMs = 11000L),
        RethinkStep(3, R.string.tool_two_murals_build, R.drawable.static_two_murals_1, "two_murals", audioTimeMs = 0L, subtitleDelayMs = 6000L),
        RethinkStep(4, R.string.tool_two_murals_understand, R.drawable.two_murals_3, "two_murals", audioTimeMs = 0L, subtitleDelayMs = 10000L),
        RethinkStep(5, R.string.tool_two_murals_empowered, R.drawable.two_murals_4, "two_murals", audioTimeMs = 0L, subtitleDelayMs = 10000L),
        RethinkStep(6, R.string.tool_two_murals_painting, R.drawable.two_murals_3, "two_murals", audioTimeMs = 0L, subtitleDelayMs = 20000L),
        RethinkStep(7, R.string.tool_two_murals_mural, R.drawable.two_murals_5, "two_murals", audioTimeMs = 0L, subtitleDelayMs = 7000L),
        RethinkStep(8, R.string.tool_two_murals_muralintro, R.drawable.two_murals_2, "two_murals", audioTimeMs = 0L, subtitleDelayMs = 18000L),

        // ── Theater Mode (7 steps) ──────────────────────────────────────────────
        RethinkStep(1, R.string.tool_theater_mode_intro,                       R.drawable.theater_mode_1, "theater_mode", audioTimeMs = 8132L,  subtitleDelayMs = 4725L, animationStartMs = 2000L),
        RethinkStep(2, R.string.tool_theater_mode_stepaway,                    R.drawable.theater_mode_2, "theater_mode", audioTimeMs = 12839L, subtitleDelayMs = 7606L, animationStartMs = 1300L),
        RethinkStep(3, R.string.tool_theater_mode_theater,                     R.drawable.theater_mode_3, "theater_mode", audioTimeMs = 20452L, subtitleDelayMs = 6201L, animationStartMs = 1800L),
        RethinkStep(4, R.string.tool_theater_mode_audience,                    R.drawable.theater_mode_4, "theater_mode", audioTimeMs = 26680L, subtitleDelayMs = 5789L, animationStartMs = 2100L),
        RethinkStep(5, R.string.tool_theater_mode_story,                       R.drawable.theater_mode_5, "theater_mode", audioTimeMs = 32537L, subtitleDelayMs = 6353L, animationStartMs = 1800L),
        RethinkStep(6, R.string.tool_theater_mode_grateful,                    R.drawable.theater_mode_6, "theater_mode", audioTimeMs = 39077L, subtitleDelayMs = 6404L, animationStartMs = 4500L),
        RethinkStep(7, R.string.tool_theater_mode_outbreath_play, R.drawable.theater_mode_7, "theater_mode", audioTimeResId = R.string.tool_theater_mode_outbreath, audioTimeMs = null, subtitleDelayMs = 8000L),

    )

    /**
     * Builds the six categories in a fixed order, calling getString and filterByCategory anew each
     * time, so callers get fresh lists. Each themeId must equal the itemId strings used in tools;
     * for example, themeId "self_talk" collects the four steps numbered 1 to 4. two_murals and
     * theater_mode have an empty themeName. two_murals is the only category with a null
     * introAudioId. time_travel uses tt6, the image of its last step, as its thumbnail.
     */
    override fun getCategories(): List<HomeTool.RethinkTool> = listOf(
        HomeTool.RethinkTool(
            themeId = "bright_spots",
            themeName = "Bright Spots",
            title = context.getString(R.string.tool_bright_spots_title),
            imageResId = R.drawable.bright_spots_thumbnail,
            description = context.getString(R.string.tool_bright_spots_description),
            introAudioId = R.raw.bright_spots,
            items = filterByCategory("bright_spots")
        ),
        HomeTool.RethinkTool(
            themeId = "lens_shift",
            themeName = "Lens Shift",
            title = context.getString(R.string.tool_lens_shift_title),
            imageResId = R.drawable.lens_shift,
            description = context.getString(R.string.tool_lens_shift_description),
            introAudioId = R.raw.lens_shift,
            items = filterByCategory("lens_shift")
        ),
        HomeTool.RethinkTool(
            themeId = "self_talk",
            themeName = "Self Talk",
            title = context.getString(R.string.tool_self_talk_title),
            imageResId = R.drawable.self_talk_thumbnail,
            description = context.getString(R.string.tool_self_talk_description),
            introAudioId = R.raw.self_talk,
            items = filterByCategory("self_talk")
        ),
        HomeTool.RethinkTool(
            themeId = "time_travel",
            themeName = "Travel In Time",
            title = context.getString(R.string.tool_time_title),
            imageResId = R.drawable.tt6,
            description = context.getString(R.string.tool_time_description),
            introAudioId = R.raw.attune,
            items = filterByCategory("time_travel")
        ),
        HomeTool.RethinkTool(
            themeId = "two_murals",
            themeName = "",
            title = context.getString(R.string.tool_mural_title),
            imageResId = R.drawable.two_murals,
            description = context.getString(R.string.tool_mural_description),
            introAudioId = null,
            items = filterByCategory("two_murals")
        ),
        HomeTool.RethinkTool(
            themeId = "theater_mode",
            themeName = "",
            title = context.getString(R.string.tool_theater_title),
            imageResId = R.drawable.theater_mode,
            description = context.getString(R.string.tool_theater_description),
            introAudioId = R.raw.theatre_mode_intro,
            items = filterByCategory("theater_mode")
        )
    )

    /**
     * Copies matching steps into a new ArrayList in their order in tools, so callers may change
     * the result without touching the catalogue. An unknown or misspelled category yields an empty
     * list rather than an error. For example, "lens_shift" returns five steps and "theater_mode"
     * returns seven. Unlike the other members, this is public but not an override.
     */
    fun filterByCategory(category: String): ArrayList<RethinkStep> =
        tools.filterTo(ArrayList()) { it.itemId == category }

    /** The strategy ids each strategy theme shows, by theme name, read from R.raw.tools. */
    private val strategyIds = JsonFileReader<Map<String, List<String>>>(
        Moshi.Builder().build().adapter(
            Types.newParameterizedType(
                Map::class.java, String::class.java,
                Types.newParameterizedType(List::class.java, String::class.java)
            )
        ),
        context,
    )

    /**
     * Keys the parsed map by the enum constant's name, so JSON keys must match ToolTheme names
     * exactly, case included; BEST_MOMENT, for instance, is looked up under "BEST_MOMENT". A theme
     * absent from the map and a null result from readJsonFile both give an empty list.
     * readJsonFile is invoked on every call to this method.
     */
    override suspend fun getStrategyIds(theme: ToolTheme): List<String> =
        strategyIds.readJsonFile()?.get(theme.name).orEmpty()
}
