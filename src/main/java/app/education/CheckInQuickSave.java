/*
 * A tooltip education item keyed tapCheckInQuickSave whose only step is the shared Once rule.
 * Every instance is equal to every other and has the same fixed hash. The static INSTANCE is the
 * one built at class load.
 */
package app.education;

import java.util.List;
import kotlin.collections.CollectionsKt;

public final class CheckInQuickSave extends TooltipEducation {
    public static final CheckInQuickSave INSTANCE;

    @Override
    public String getKey() {
        return "tapCheckInQuickSave";
    }

    @Override
    public List<EducationRule> getSteps() {
        EducationRule onceRule = EducationRule.Once.INSTANCE;
        // Each call returns a new one-element list, but the Once rule inside it is always the same
        // shared object.
        return CollectionsKt.listOf(onceRule);
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        // The class is final, so this test lets through only CheckInQuickSave itself. No fields
        // are compared.
        if (!(other instanceof CheckInQuickSave)) {
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        // The value is a fixed constant so that the hash agrees with equals, which treats all
        // instances as equal.
        return 1791692522;
    }

    @Override
    public String toString() {
        return "CheckInQuickSave";
    }

    static {
        CheckInQuickSave instance = new CheckInQuickSave();
        INSTANCE = instance;
    }
}
