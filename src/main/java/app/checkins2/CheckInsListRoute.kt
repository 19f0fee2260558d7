/*
 * Defines the navigation destination for the check-ins list: a route template with fourteen
 * optional query arguments, the NavType setup for each, and builders for concrete routes. The
 * constants name each argument once for both the template and navArguments. buildRoute spells the
 * same names out as string literals, so a rename has to be made in both places. createRoute is a
 * narrower entry point that feeds buildRoute.
 */
package app.checkins2

import app.data.converter.AllTimeRange
import app.data.converter.ColorFilter
import app.data.converter.HealthFilter as TypeAdapter
import app.navigation.buildQueryString
import app.navigation.NavRoute
import moodlist.WeatherType
import androidx.navigation.navArgument
import androidx.navigation.NavArgumentBuilder
import androidx.navigation.NavType
import androidx.navigation.NamedNavArgument

object CheckInsListRoute : NavRoute() {
    private const val TITLE = "title"
    private const val MOOD_ID = "moodId"
    private const val TIME_OF_DAY_START = "timeOfDayStart"
    private const val TIME_OF_DAY_END = "timeOfDayEnd"
    private const val DAY_OF_WEEK = "dayOfWeek"
    private const val QUERY_TAG = "queryTag"
    private const val QUERY_COLOR = "queryColor"
    private const val QUERY_WEATHER_FILTER = "queryWeatherFilter"
    private const val QUERY_TASK_FILTER = "queryTaskFilter"
    private const val QUERY_TEMPERATURE_START = "queryTemperatureStartFilter"
    private const val QUERY_TEMPERATURE_END = "queryTemperatureEndFilter"
    private const val QUERY_START_DATE = "queryStartDate"
    private const val QUERY_END_DATE = "queryEndDate"
    private const val QUERY_INTERVAL = "queryInterval"

    /**
     * Title is a non-nullable string with no default, unlike every other argument here.
     */
    object TitleArg: Function1<NavArgumentBuilder, Unit> {
        override fun invoke(builder: NavArgumentBuilder) {
            builder.type = NavType.StringType
        }
    }

    /**
     * Nullable string with no default value.
     */
    object MoodIdArg: Function1<NavArgumentBuilder, Unit> {
        override fun invoke(builder: NavArgumentBuilder) {
            builder.type = NavType.StringType
            builder.nullable = true
        }
    }

    /**
     * This argument, the end-of-day one and the day-of-week one all give an explicit null default
     * on top of being nullable.
     */
    object TimeOfDayStartArg: Function1<NavArgumentBuilder, Unit> {
        override fun invoke(builder: NavArgumentBuilder) {
            builder.type = NavType.StringType
            builder.defaultValue = null
            builder.nullable = true
        }
    }

    object TimeOfDayEndArg: Function1<NavArgumentBuilder, Unit> {
        override fun invoke(builder: NavArgumentBuilder) {
            builder.type = NavType.StringType
            builder.defaultValue = null
            builder.nullable = true
        }
    }

    object DayOfWeekArg: Function1<NavArgumentBuilder, Unit> {
        override fun invoke(builder: NavArgumentBuilder) {
            builder.type = NavType.StringType
            builder.defaultValue = null
            builder.nullable = true
        }
    }

    object QueryTagArg: Function1<NavArgumentBuilder, Unit> {
        override fun invoke(builder: NavArgumentBuilder) {
            builder.type = NavType.StringType
            builder.nullable = true
        }
    }

    /**
     * Enum arguments set an EnumType of the matching class, and their default must be a constant
     * of that same enum. An omitted colour becomes ColorFilter.NONE.
     */
    object QueryColorArg: Function1<NavArgumentBuilder, Unit> {
        override fun invoke(builder: NavArgumentBuilder) {
            builder.type = NavType.EnumType(ColorFilter::class.java)
            builder.defaultValue = ColorFilter.NONE
        }
    }

    /**
     * An omitted interval becomes AllTimeRange.ALL_TIME.
     */
    object QueryIntervalArg: Function1<NavArgumentBuilder, Unit> {
        override fun invoke(builder: NavArgumentBuilder) {
            builder.type = NavType.EnumType(AllTimeRange::class.java)
            builder.defaultValue = AllTimeRange.ALL_TIME
        }
    }

    object QueryStartDateArg: Function1<NavArgumentBuilder, Unit> {
        override fun invoke(builder: NavArgumentBuilder) {
            builder.type = NavType.StringType
            builder.nullable = true
        }
    }

    object QueryEndDateArg: Function1<NavArgumentBuilder, Unit> {
        override fun invoke(builder: NavArgumentBuilder) {
            builder.type = NavType.StringType
            builder.nullable = true
        }
    }

    /**
     * The type and default come from HealthFilter, which is imported here under the alias
     * TypeAdapter.
     */
    object QueryTaskFilterArg: Function1<NavArgumentBuilder, Unit> {
        override fun invoke(builder: NavArgumentBuilder) {
            builder.type = NavType.EnumType(TypeAdapter::class.java)
            builder.defaultValue = TypeAdapter.NONE
        }
    }

    object QueryWeatherFilterArg: Function1<NavArgumentBuilder, Unit> {
        override fun invoke(builder: NavArgumentBuilder) {
            builder.type = NavType.EnumType(WeatherType::class.java)
            builder.defaultValue = WeatherType.NONE
        }
    }

    /**
     * An IntType argument cannot hold null, so it gets Integer.MAX_VALUE as its default.
     * buildRoute uses the same value as its parameter default, so both sides agree when no
     * temperature is given.
     */
    object QueryTemperatureStartArg: Function1<NavArgumentBuilder, Unit> {
        override fun invoke(builder: NavArgumentBuilder) {
            builder.type = NavType.IntType
            builder.defaultValue = Integer.MAX_VALUE
        }
    }

    object QueryTemperatureEndArg: Function1<NavArgumentBuilder, Unit> {
        override fun invoke(builder: NavArgumentBuilder) {
            builder.type = NavType.IntType
            builder.defaultValue = Integer.MAX_VALUE
        }
    }

    /**
     * Each name becomes a name={name} placeholder. For example, the first two give
     * checkInsList?title={title}&moodId={moodId}, and the rest follow joined by &. Placeholder
     * order does not have to match navArguments, because arguments are matched by name.
     */
    override val route: String = "checkInsList?" + arrayOf(
        TITLE,
        MOOD_ID,
        TIME_OF_DAY_START,
        TIME_OF_DAY_END,
        DAY_OF_WEEK,
        QUERY_TAG,
        QUERY_COLOR,
        QUERY_START_DATE,
        QUERY_END_DATE,
        QUERY_INTERVAL,
        QUERY_TASK_FILTER,
        QUERY_WEATHER_FILTER,
        QUERY_TEMPERATURE_START,
        QUERY_TEMPERATURE_END
    ).joinToString(
        "&",
        transform = { "$it={$it}" }
    )

    /**
     * This is a getter, so each read builds a new list of argument definitions.
     */
    override val navArguments: List<NamedNavArgument>
        get() = listOf(
            navArgument(TITLE, TitleArg),
            navArgument(MOOD_ID, MoodIdArg),
            navArgument(TIME_OF_DAY_START, TimeOfDayStartArg),
            navArgument(TIME_OF_DAY_END, TimeOfDayEndArg),
            navArgument(DAY_OF_WEEK, DayOfWeekArg),
            navArgument(QUERY_TAG, QueryTagArg),
            navArgument(QUERY_COLOR, QueryColorArg),
            navArgument(QUERY_INTERVAL, QueryIntervalArg),
            navArgument(QUERY_START_DATE, QueryStartDateArg),
            navArgument(QUERY_END_DATE, QueryEndDateArg),
            navArgument(QUERY_TASK_FILTER, QueryTaskFilterArg),
            navArgument(QUERY_WEATHER_FILTER, QueryWeatherFilterArg),
            navArgument(QUERY_TEMPERATURE_START, QueryTemperatureStartArg),
            navArgument(QUERY_TEMPERATURE_END, QueryTemperatureEndArg)
        )

    /**
     * Title is the only required parameter. The others fall back to null, or to Integer.MAX_VALUE
     * for the two temperatures, and are passed in that state to buildQueryString.
     */
    fun buildRoute(
        queryStartDate: String? = null,
        queryEndDate: String? = null,
        title: String,
        moodId: String? = null,
        timeOfDayStart: String? = null,
        timeOfDayEnd: String? = null,
        dayOfWeek: String? = null,
        queryTag: String? = null,
        queryColor: ColorFilter? = null,
        queryInterval: AllTimeRange? = null,
        queryTaskFilter: TypeAdapter? = null,
        queryWeatherFilter: WeatherType? = null,
        queryTemperatureStartFilter: Int? = Integer.MAX_VALUE,
        queryTemperatureEndFilter: Int = Integer.MAX_VALUE
    ): String {
        val destinationRoute = "checkInsList"
        // Each key here must equal the constant with the same meaning above, for example
        // queryTemperatureStartFilter and QUERY_TEMPERATURE_START. Otherwise the value will not
        // fill its placeholder.
        val queryParamDefs = arrayOf(
            Pair("title", title),
            Pair("moodId", moodId),
            Pair("timeOfDayStart", timeOfDayStart),
            Pair("timeOfDayEnd", timeOfDayEnd),
            Pair("dayOfWeek", dayOfWeek),
            Pair("queryTag", queryTag),
            Pair("queryColor", queryColor),
            Pair("queryStartDate", queryStartDate),
            Pair("queryEndDate", queryEndDate),
            Pair("queryInterval", queryInterval),
            Pair("queryTaskFilter", queryTaskFilter),
            Pair("queryWeatherFilter", queryWeatherFilter),
            Pair("queryTemperatureStartFilter", queryTemperatureStartFilter),
            Pair("queryTemperatureEndFilter", queryTemperatureEndFilter)
        )
        // The fourteen pairs are spread as varargs. The destination name is then prefixed with a
        // question mark, giving checkInsList?<query>.
        val queryString = buildQueryString(*queryParamDefs)
        return "$destinationRoute?$queryString"
    }

    /**
     * The route an analyze chart's tap opens: the selected window's dates, quadrant colour and
     * interval, narrowed to a health range ([category]), a part of the day or a day of the week.
     */
    fun createRoute(
        startDate: String?,
        endDate: String?,
        title: String,
        timeStart: String? = null,
        timeEnd: String? = null,
        weekday: String? = null,
        filter: ColorFilter,
        timeRange: AllTimeRange,
        category: TypeAdapter? = null,
    ): String = buildRoute(
        queryStartDate = startDate,
        queryEndDate = endDate,
        title = title,
        timeOfDayStart = timeStart,
        timeOfDayEnd = timeEnd,
        dayOfWeek = weekday,
        queryColor = filter,
        queryInterval = timeRange,
        queryTaskFilter = category,
    )
}
