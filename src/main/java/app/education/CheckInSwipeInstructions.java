/*
 * A tooltip education item keyed checkInSwipeInstructions with two steps: AfterCheckIns built with
 * 2, then Once. Instances compare equal to one another and share one constant hash, so INSTANCE
 * and any other instance behave the same.
 */
package app.education;

import java.util.List;
import kotlin.collections.CollectionsKt;

public final class CheckInSwipeInstructions extends TooltipEducation {
    public static final CheckInSwipeInstructions INSTANCE;

    @Override
    public String getKey() {
        return "checkInSwipeInstructions";
    }

    @Override
    public List<EducationRule> getSteps() {
        EducationRule.AfterCheckIns afterRule = new EducationRule.AfterCheckIns(2);
        EducationRule onceRule = EducationRule.Once.INSTANCE;
        // The steps keep this order, AfterCheckIns first. A new AfterCheckIns object is made on
        // every call, and Once is the shared instance.
        return CollectionsKt.listOf(new EducationRule[]{afterRule, onceRule});
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        // Being an instance of this final class is enough for equality, because the class has no
        // state to compare.
        if (!(other instanceof CheckInSwipeInstructions)) {
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        return 787006431;
    }

    @Override
    public String toString() {
        return "CheckInSwipeInstructions";
    }

    static {
        CheckInSwipeInstructions instance = new CheckInSwipeInstructions();
        INSTANCE = instance;
    }
}
