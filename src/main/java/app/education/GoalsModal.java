/*
 * A modal education item keyed goalsModal. Its steps are AfterCheckIns built with 4, then Once,
 * and its title is 0. Every instance is equal to the others and has the same constant hash.
 */
package app.education;

import java.util.List;
import kotlin.collections.CollectionsKt;

public final class GoalsModal extends ModalEducation {
    public static final GoalsModal INSTANCE;

    @Override
    public String getKey() {
        return "goalsModal";
    }

    @Override
    public List<EducationRule> getSteps() {
        EducationRule.AfterCheckIns afterRule = new EducationRule.AfterCheckIns(4);
        EducationRule onceRule = EducationRule.Once.INSTANCE;
        // The list is built on each call with a new AfterCheckIns first and the shared Once
        // second.
        return CollectionsKt.listOf(new EducationRule[]{afterRule, onceRule});
    }

    @Override
    public int getTitle() {
        // Returns 0, matching the EducationItem default.
        return 0;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        // Passing the class check is enough for equality, because GoalsModal holds no state.
        if (!(other instanceof GoalsModal)) {
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        return -1825563590;
    }

    @Override
    public String toString() {
        return "GoalsModal";
    }

    static {
        GoalsModal instance = new GoalsModal();
        INSTANCE = instance;
    }
}
