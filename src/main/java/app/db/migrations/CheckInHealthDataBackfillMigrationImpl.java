/*
 * Rewrites CheckInHealthData during the upgrade from version 35 to 36, so that health values
 * logged at check-ins on one local calendar day reach that day's other check-ins. migrate runs
 * four INSERT OR REPLACE statements. The first two build running totals of sleep and then of
 * exercise on days with more than one nonzero entry. The last two copy the value to every check-in
 * on days with exactly one nonzero sleep or exercise entry. Each statement rebuilds its CTEs from
 * the table as the earlier statements left it. Each writes rows keyed by checkInId, the table's
 * primary key, so a check-in without a row gains one and an existing row is replaced whole.
 */
package app.db.migrations;

import androidx.room.migration.Migration;
import androidx.sqlite.db.SupportSQLiteDatabase;

/**
 * Back fill migration that spreads each day's health data in {@code CheckInHealthData}
 * over the check-ins of that day.
 */
public final class CheckInHealthDataBackfillMigrationImpl extends Migration {

    public CheckInHealthDataBackfillMigrationImpl() {
        // The version pair tells Room to run this only when upgrading from 35 to 36, by which
        // point the stepsData column added at 33 to 34 exists; all four statements read it.
        super(35, 36);
    }

    /**
     * The four statements share no Java state. Each one keeps the columns it does not backfill by
     * reading them from the check-in's current row, so the values written by an earlier statement
     * are carried into the rows a later one replaces.
     */
    @Override
    public void migrate(SupportSQLiteDatabase db) {
        // First statement: for each local day with two or more check-ins whose sleepTime is above
        // zero, every check-in of that day gets the running total of those sleep values up to and
        // including its own createdAt. A check-in without sleep adds nothing but still receives
        // the total so far, and one before the day's first entry gets 0. exerciseTime and
        // stepsData come from the check-in's current row, or 0 when it has none. Example: 30,
        // none, 10 in time order become 30, 30, 40. Check-ins sharing one createdAt each include
        // the other's value, since the bound is <=.
        var queryBackfillSleep = """
                with raw_check_in_health_data as (
                    select
                        checkIns.id as check_in_id,
                        strftime('%Y-%m-%d', checkIns.createdAt, 'unixepoch', 'localtime') as check_in_health_date,
                        health.sleepTime as sleep_time,
                        health.exerciseTime as exercise_time,
                        health.stepsData as steps_data
                    from checkIns
                    inner join checkInHealthData health on health.checkInId = checkIns.id and health.sleepTime > 0
                    ORDER BY datetime(checkIns.createdAt, 'unixepoch', 'localtime') DESC
                ),\s
                -- total of check-in health items groped by day
                count_health_data_by_date as (
                    select\s
                        raw.check_in_health_date,\s
                        count(0) as associated_health_data_by_day
                    from raw_check_in_health_data raw
                    group by raw.check_in_health_date
                ),\s
                /**
                * This table is the check-in list with createdAt formatted as `yyyy-MM-dd`,
                * that format makes the filtering/join with daily health data easier.
                */
                formatted_check_in as (
                    select\s
                        checkIn.id as check_in_id,\s
                        strftime('%Y-%m-%d', checkIn.createdAt, 'unixepoch', 'localtime')  as formatted_created_at,
                        checkIn.createdAt as createdAt
                    from checkIns checkIn
                    ORDER BY datetime(checkIn.createdAt, 'unixepoch', 'localtime') DESC
                ),\s
                /**
                * Query the check_in list that have more than one item in check_in_health
                * within the same date, which meet in fact, with the criteria defined\s
                * for this scenario.
                */
                check_in_health_data as (
                    select\s
                        checkIn.check_in_id,
                        checkIn.formatted_created_at,
                        checkIn.createdAt,
                        raw.sleep_time,
                        raw.exercise_time,
                        raw.steps_data
                    from formatted_check_in checkIn
                    inner join count_health_data_by_date count_by_date\s
                        on checkIn.formatted_created_at = count_by_date.check_in_health_date\s
                        and count_by_date.associated_health_data_by_day > 1
                    left join raw_check_in_health_data raw on raw.check_in_id = checkIn.check_in_id
                ),
                /**
                * Sum up the health items within the same day and throw the output for each row.
                *\s
                * For example:
                * | check-in  | date        | time  |
                * | 1         | 2024-01-01  | 30min |
                * | 2         | 2024-01-01  | -     |
                * | 3         | 2024-01-01  | 10min |
                *\s
                * Is transformed to
                * | check-in  | date        | time  |
                * | 1         | 2024-01-01  | 30min |
                * | 2         | 2024-01-01  | 30min |
                * | 3         | 2024-01-01  | 40min |
                */
                data_to_insert as (
                    select\s
                        external_data.check_in_id,
                        external_data.formatted_created_at,
                        external_data.createdAt,
                        ifnull((select h.exerciseTime from checkInHealthData h where h.checkInId = external_data.check_in_id), 0) as exercise_time,
                        ifnull((select h.stepsData from checkInHealthData h where h.checkInId = external_data.check_in_id), 0) as steps_data,
                        external_data.sleep_time as original_sleep_time,
                        -- sum the previous health items within the same
                        (
                            select\s
                            ifnull(sum(internal.sleep_time), 0)
                            from check_in_health_data internal\s
                            where (
                                internal.createdAt <= external_data.createdAt
                            ) and internal.formatted_created_at = external_data.formatted_created_at
                            order by datetime(internal.createdAt, 'unixepoch', 'localtime') desc\s
                        ) as cumulative_sleep_time,
                        -- debug field, not included in the insert
                        (
                            select\s
                                group_concat(internal.check_in_id)
                                from check_in_health_data internal\s
                            where (
                                internal.createdAt <= external_data.createdAt
                            ) and internal.formatted_created_at = external_data.formatted_created_at
                            order by datetime(internal.createdAt, 'unixepoch', 'localtime') desc\s
                        ) cumulative_ids
                    from check_in_health_data external_data
                    order by datetime(external_data.createdAt, 'unixepoch', 'localtime') desc
                )
                insert or replace into CheckInHealthData(checkInId, sleepTime, exerciseTime, stepsData)
                select check_in_id, cumulative_sleep_time, exercise_time, steps_data from data_to_insert""";

        /**
         * This query produces the same set of items that the query above but
         * we are interested about {@code cumulative_exercise_time}
         */
        var queryBackfillExercise = """
                with raw_check_in_health_data as (
                    select
                        checkIns.id as check_in_id,
                        strftime('%Y-%m-%d', checkIns.createdAt, 'unixepoch', 'localtime') as check_in_health_date,
                        health.sleepTime as sleep_time,
                        health.exerciseTime as exercise_time,
                        health.stepsData as steps_data
                    from checkIns
                    inner join checkInHealthData health on health.checkInId = checkIns.id and health.exerciseTime > 0
                    ORDER BY datetime(checkIns.createdAt, 'unixepoch', 'localtime') DESC
                ),\s
                -- total of check-in health items groped by day
                count_health_data_by_date as (
                    select\s
                        raw.check_in_health_date,\s
                        count(0) as associated_health_data_by_day
                    from raw_check_in_health_data raw
                    group by raw.check_in_health_date
                ),\s
                /**
                * This table is the check-in list with createdAt formatted as `yyyy-MM-dd`,
                * that format makes the filtering/join with daily health data easier.
                */
                formatted_check_in as (
                    select\s
                        checkIn.id as check_in_id,\s
                        strftime('%Y-%m-%d', checkIn.createdAt, 'unixepoch', 'localtime')  as formatted_created_at,
                        checkIn.createdAt as createdAt
                    from checkIns checkIn
                    ORDER BY datetime(checkIn.createdAt, 'unixepoch', 'localtime') DESC
                ),\s
                /**
                * Query the check_in list that have more than one item in check_in_health
                * within the same date, which meet in fact, with the criteria defined\s
                * for this scenario.
                */
                check_in_health_data as (
                    select\s
                        checkIn.check_in_id,
                        checkIn.formatted_created_at,
                        checkIn.createdAt,
                        raw.sleep_time,
                        raw.exercise_time,
                        raw.steps_data
                    from formatted_check_in checkIn
                    inner join count_health_data_by_date count_by_date\s
                        on checkIn.formatted_created_at = count_by_date.check_in_health_date\s
                        and count_by_date.associated_health_data_by_day > 1
                    left join raw_check_in_health_data raw on raw.check_in_id = checkIn.check_in_id
                ),
                /**
                * Sum up the health items within the same day and throw the output for each row.
                *\s
                * For example:
                * | check-in  | date        | time  |
                * | 1         | 2024-01-01  | 30min |
                * | 2         | 2024-01-01  | -     |
                * | 3         | 2024-01-01  | 10min |
                *\s
                * Is transformed to
                * | check-in  | date        | time  |
                * | 1         | 2024-01-01  | 30min |
                * | 2         | 2024-01-01  | 30min |
                * | 3         | 2024-01-01  | 40min |
                */
                data_to_insert as (
                    select\s
                        external_data.check_in_id,
                        external_data.formatted_created_at,
                        external_data.createdAt,
                        ifnull((select h.sleepTime from checkInHealthData h where h.checkInId = external_data.check_in_id), 0) as original_sleep_time,
                        ifnull((select h.stepsData from checkInHealthData h where h.checkInId = external_data.check_in_id), 0) as original_steps_data,
                        external_data.exercise_time as original_exercise_time,
                        -- sum the previous health items within the same
                        (
                            select\s
                            ifnull(sum(internal.exercise_time), 0)
                            from check_in_health_data internal\s
                            where (
                                internal.createdAt <= external_data.createdAt
                            ) and internal.formatted_created_at = external_data.formatted_created_at
                            order by datetime(internal.createdAt, 'unixepoch', 'localtime') desc\s
                        ) as cumulative_exercise_time,
                        -- debug field, not included in the insert
                        (
                            select\s
                            group_concat(internal.check_in_id)
                            from check_in_health_data internal\s
                            where (
                                internal.createdAt <= external_data.createdAt
                            ) and internal.formatted_created_at = external_data.formatted_created_at
                            order by datetime(internal.createdAt, 'unixepoch', 'localtime') desc\s
                        ) cumulative_ids
                    from check_in_health_data external_data
                    order by datetime(external_data.createdAt, 'unixepoch', 'localtime') desc
                )
                insert or replace into CheckInHealthData(checkInId, sleepTime, exerciseTime, stepsData)
                select check_in_id, original_sleep_time, cumulative_exercise_time, original_steps_data from data_to_insert""";

        /**
         * For days with a single sleep entry, every check-in of that day gets that sleep time.
         */
        var queryBackfillSingleSleep = """
                with raw_check_in_health_data as (
                    select
                        checkIns.id as check_in_id,
                        strftime('%Y-%m-%d', checkIns.createdAt, 'unixepoch', 'localtime') as check_in_health_date,
                        health.sleepTime as sleep_time,
                        health.exerciseTime as exercise_time,
                        health.stepsData as steps_data
                    from checkIns
                    inner join checkInHealthData health on health.checkInId = checkIns.id and health.sleepTime > 0
                    order by checkIns.createdAt
                ), count_health_data_by_date as (
                    select\s
                        raw.check_in_health_date, count(0) as associated_health_data_by_day
                    from raw_check_in_health_data raw
                    group by raw.check_in_health_date
                ), formatted_check_in as (
                    select\s
                        checkIn.id as check_in_id,\s
                    strftime('%Y-%m-%d', checkIn.createdAt, 'unixepoch', 'localtime')  as created_at
                    from checkIns checkIn
                ), data_to_insert as (
                    select\s
                        checkIn.check_in_id,\s
                        checkIn.created_at,\s
                        raw.sleep_time,
                        ifnull(check_in_health.exerciseTime, 0) as exercise_time,
                        ifnull(check_in_health.stepsData, 0) as steps_data
                    from formatted_check_in checkIn
                    left join count_health_data_by_date daily on 1=1
                    left join raw_check_in_health_data raw\s
                        on raw.check_in_health_date = checkIn.created_at
                    left join checkInHealthData check_in_health on check_in_health.checkInId = checkIn.check_in_id
                    where daily.check_in_health_date = checkIn.created_at\s
                        and daily.associated_health_data_by_day = 1
                )
                insert or replace into CheckInHealthData(checkInId, sleepTime, exerciseTime, stepsData)
                select check_in_id, sleep_time, exercise_time, steps_data from data_to_insert""";

        /**
         * For days with a single exercise entry, every check-in of that day gets that exercise time.
         */
        var queryBackfillSingleExercise = """
                with raw_check_in_health_data as (
                    select
                        checkIns.id as check_in_id,
                        strftime('%Y-%m-%d', checkIns.createdAt, 'unixepoch', 'localtime') as check_in_health_date,
                        health.sleepTime as sleep_time,
                        health.exerciseTime as exercise_time,
                        health.stepsData as steps_data
                    from checkIns
                    inner join checkInHealthData health on health.checkInId = checkIns.id and health.exerciseTime > 0
                    order by checkIns.createdAt
                ), count_health_data_by_date as (
                    select\s
                        raw.check_in_health_date, count(0) as associated_health_data_by_day
                    from raw_check_in_health_data raw
                    group by raw.check_in_health_date
                ), formatted_check_in as (
                    select\s
                        checkIn.id as check_in_id,\s
                    strftime('%Y-%m-%d', checkIn.createdAt, 'unixepoch', 'localtime')  as created_at
                    from checkIns checkIn
                ), data_to_insert as (
                    select\s
                        checkIn.check_in_id,\s
                        checkIn.created_at,\s
                        ifnull(check_in_health.sleepTime, 0) as sleep_time,
                        raw.exercise_time,
                        ifnull(check_in_health.stepsData, 0) as steps_data
                    from formatted_check_in checkIn
                    left join count_health_data_by_date daily on 1=1
                    left join raw_check_in_health_data raw\s
                        on raw.check_in_health_date = checkIn.created_at
                    left join checkinhealthdata check_in_health on check_in_health.checkInId = checkIn.check_in_id
                    where daily.check_in_health_date = checkIn.created_at\s
                        and daily.associated_health_data_by_day = 1
                )
                insert or replace into CheckInHealthData(checkInId, sleepTime, exerciseTime, stepsData)
                select check_in_id, sleep_time, exercise_time, steps_data from data_to_insert""";

        // Each string is a single WITH ... INSERT statement, which is what execSQL accepts. Days
        // are split using the device's current local time zone, with createdAt read as Unix
        // seconds. The per-day count includes only rows with sleepTime above zero, so a day with
        // one sleep entry and several other check-ins is skipped here and handled by the third
        // statement.
        db.execSQL(queryBackfillSleep);
        // Second statement mirrors the first for exerciseTime: days with two or more check-ins
        // whose exerciseTime is above zero get running exercise totals. Example: entries of 20 and
        // 15 at the first and last of three check-ins give 20, 20, 35. sleepTime and stepsData are
        // read from each check-in's current row, so sleep totals written by the first statement
        // are written back unchanged. A check-in that still has no row gets 0 for both.
        db.execSQL(queryBackfillExercise);
        // Third statement covers days with exactly one check-in whose sleepTime is above zero:
        // every check-in of that local day, earlier or later than the entry, gets that one value.
        // Example: one 420 entry on an evening check-in and a morning check-in with no row give
        // both 420. The left join on 1=1 pairs each check-in with every day's count, and the WHERE
        // clause then keeps only its own day with a count of 1, so it acts as an inner join.
        // exerciseTime and stepsData come from the current row or 0.
        db.execSQL(queryBackfillSingleSleep);
        // Fourth statement does the same for exerciseTime on days with exactly one nonzero
        // exercise entry, taking sleepTime and stepsData from the current row or 0. Sleep and
        // exercise are counted apart, so one day can take the single path for one measure and the
        // running-total path for the other. Example: one sleep entry with two exercise entries. A
        // day with no nonzero entry for a measure keeps what is stored for it, or 0 when another
        // statement creates the row.
        db.execSQL(queryBackfillSingleExercise);
    }
}
