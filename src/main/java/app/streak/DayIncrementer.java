/*
 * Adds one calendar day to a date-time and returns the new value, in a form usable wherever a
 * LocalDateTime UnaryOperator is expected.
 */
package app.streak;

import java.time.LocalDateTime;
import java.util.function.UnaryOperator;

public final class DayIncrementer implements UnaryOperator<LocalDateTime> {
    @Override
    public final LocalDateTime apply(LocalDateTime localDateTime) {
        return localDateTime.plusDays(1L);
    }
}
