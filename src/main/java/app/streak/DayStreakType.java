/*
 * Defines the navigation route for the day-streak screen and exposes it as one shared constant.
 */
package app.streak;

import app.navigation.NavRoute;

public final class DayStreakType extends NavRoute {

    public static final DayStreakType DAY_STREAK = new DayStreakType("dayStreak");

    public DayStreakType(String route) {
        super(route);
    }
}
