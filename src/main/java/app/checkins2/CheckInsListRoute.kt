package app.checkins2

import app.data.converter.AllTimeRange
import app.data.converter.ColorFilter
import app.data.converter.TypeAdapter
import app.json2.NavArgumentTypes
import app.navigation.ArgumentPlaceholderLambda
import app.navigation.AppUtils
import app.navigation.NavGraphDecoder
import moodlist.WeatherType
import navargs.NavArguments
import routing.ArgumentBuilder
import routing.ArgumentType
import routing.NamedArgument

/**
 * Defines the check-in list route. The argument names in route, navArguments and buildRoute must
 * stay identical. buildRoute repeats them as literal strings, so renaming a constant means
 * changing it there too.
 */
object CheckInsListRoute : NavGraphDecoder() {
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
     * Title sets only a type, with no nullability and no default. buildRoute's title is likewise
     * the one required parameter.
     */
    object TitleArg: Function1<ArgumentBuilder, Unit> {
        override fun invoke(builder: ArgumentBuilder) {
            builder.options.type = ArgumentType.StringType as ArgumentType<Any?>
        }
    }

    object MoodIdArg: Function1<ArgumentBuilder, Unit> {
        override fun invoke(builder: ArgumentBuilder) {
            builder.options.type = ArgumentType.StringType as ArgumentType<Any?>
            builder.options.nullable = true
        }
    }

    /**
     * These three take an explicit null default. The other nullable strings, such as MoodIdArg,
     * are only marked nullable.
     */
    object TimeOfDayStartArg: Function1<ArgumentBuilder, Unit> {
        override fun invoke(builder: ArgumentBuilder) {
            builder.options.type = ArgumentType.StringType as ArgumentType<Any?>
            builder.defaultValue = null
            builder.options.nullable = true
        }
    }

    object TimeOfDayEndArg: Function1<ArgumentBuilder, Unit> {
        override fun invoke(builder: ArgumentBuilder) {
            builder.options.type = ArgumentType.StringType as ArgumentType<Any?>
            builder.defaultValue = null
            builder.options.nullable = true
        }
    }

    object DayOfWeekArg: Function1<ArgumentBuilder, Unit> {
        override fun invoke(builder: ArgumentBuilder) {
            builder.options.type = ArgumentType.StringType as ArgumentType<Any?>
            builder.defaultValue = null
            builder.options.nullable = true
        }
    }

    object QueryTagArg: Function1<ArgumentBuilder, Unit> {
        override fun invoke(builder: ArgumentBuilder) {
            builder.options.type = ArgumentType.StringType as ArgumentType<Any?>
            builder.options.nullable = true
        }
    }

    object QueryColorArg: Function1<ArgumentBuilder, Unit> {
        override fun invoke(builder: ArgumentBuilder) {
            // Enum arguments are not nullable and default to a fixed entry. For example, a missing
            // queryColor decodes to ColorFilter.NONE rather than null.
            builder.options.type = NavArgumentTypes.enumTypeOf(builder, "\$this\$navArgument", ColorFilter::class.java)
            builder.defaultValue = ColorFilter.NONE
        }
    }

    object QueryIntervalArg: Function1<ArgumentBuilder, Unit> {
        override fun invoke(builder: ArgumentBuilder) {
            builder.options.type = NavArgumentTypes.enumTypeOf(builder, "\$this\$navArgument", AllTimeRange::class.java)
            builder.defaultValue = AllTimeRange.ALL_TIME
        }
    }

    object QueryStartDateArg: Function1<ArgumentBuilder, Unit> {
        override fun invoke(builder: ArgumentBuilder) {
            builder.options.type = ArgumentType.StringType as ArgumentType<Any?>
            builder.options.nullable = true
        }
    }

    object QueryEndDateArg: Function1<ArgumentBuilder, Unit> {
        override fun invoke(builder: ArgumentBuilder) {
            builder.options.type = ArgumentType.StringType as ArgumentType<Any?>
            builder.options.nullable = true
        }
    }

    object QueryTaskFilterArg: Function1<ArgumentBuilder, Unit> {
        override fun invoke(builder: ArgumentBuilder) {
            builder.options.type = NavArgumentTypes.enumTypeOf(builder, "\$this\$navArgument", TypeAdapter::class.java)
            builder.defaultValue = TypeAdapter.NONE
        }
    }

    object QueryWeatherFilterArg: Function1<ArgumentBuilder, Unit> {
        override fun invoke(builder: ArgumentBuilder) {
            builder.options.type = NavArgumentTypes.enumTypeOf(builder, "\$this\$navArgument", WeatherType::class.java)
            builder.defaultValue = WeatherType.NONE
        }
    }

    object QueryTemperatureStartArg: Function1<ArgumentBuilder, Unit> {
        override fun invoke(builder: ArgumentBuilder) {
            builder.options.type = ArgumentType.IntType as ArgumentType<Any?>
            // Both temperature bounds default to Integer.MAX_VALUE, and buildRoute uses the same
            // default, so an omitted bound matches the declared default.
            builder.defaultValue = Integer.MAX_VALUE
        }
    }

    object QueryTemperatureEndArg: Function1<ArgumentBuilder, Unit> {
        override fun invoke(builder: ArgumentBuilder) {
            builder.options.type = ArgumentType.IntType as ArgumentType<Any?>
            builder.defaultValue = Integer.MAX_VALUE
        }
    }

    /**
     * Each name becomes a placeholder through ArgumentPlaceholderLambda, and the placeholders are
     * joined with "&". This gives "checkInsList?" followed by all 14 placeholders, in this order.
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
        transform = ArgumentPlaceholderLambda.instance
    )

    /**
     * A getter, so a new list is built on every access.
     */
    override val navArguments: List<NamedArgument>
        get() = listOf(
            NavArguments.create(TitleArg, TITLE),
            NavArguments.create(MoodIdArg, MOOD_ID),
            NavArguments.create(TimeOfDayStartArg, TIME_OF_DAY_START),
            NavArguments.create(TimeOfDayEndArg, TIME_OF_DAY_END),
            NavArguments.create(DayOfWeekArg, DAY_OF_WEEK),
            NavArguments.create(QueryTagArg, QUERY_TAG),
            NavArguments.create(QueryColorArg, QUERY_COLOR),
            NavArguments.create(QueryIntervalArg, QUERY_INTERVAL),
            NavArguments.create(QueryStartDateArg, QUERY_START_DATE),
            NavArguments.create(QueryEndDateArg, QUERY_END_DATE),
            NavArguments.create(QueryTaskFilterArg, QUERY_TASK_FILTER),
            NavArguments.create(QueryWeatherFilterArg, QUERY_WEATHER_FILTER),
            NavArguments.create(QueryTemperatureStartArg, QUERY_TEMPERATURE_START),
            NavArguments.create(QueryTemperatureEndArg, QUERY_TEMPERATURE_END)
        )

    /**
     * title comes third, after the two date filters. In a positional call, the first two strings
     * would bind to queryStartDate and queryEndDate, so callers should use named arguments.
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
        // The keys must equal the constants used in route, or a value will not line up with its
        // declared argument.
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
        val queryString = AppUtils.buildQueryString(queryParamDefs)
        // For example, the result is "checkInsList?" followed by the encoded pairs from
        // buildQueryString.
        return "$destinationRoute?$queryString"
    }
}
