/*
 * A nudge education item keyed nudgeModal whose only step is Once. It does not override getTitle,
 * so it reports EducationItem's default of 0. Every instance is equal to every other and has the
 * same hash.
 */
package app.education;

import java.util.List;
import kotlin.collections.CollectionsKt;

public final class NudgeModal extends NudgeEducation {
    public static final NudgeModal INSTANCE;

    @Override
    public String getKey() {
        return "nudgeModal";
    }

    @Override
    public List<EducationRule> getSteps() {
        EducationRule onceRule = EducationRule.Once.INSTANCE;
        // The result is a new single-element list that holds the shared Once rule.
        return CollectionsKt.listOf(onceRule);
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        // The class is final and has no fields, so the instanceof test alone decides equality.
        if (!(other instanceof NudgeModal)) {
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        return -770878529;
    }

    @Override
    public String toString() {
        return "NudgeModal";
    }

    static {
        NudgeModal instance = new NudgeModal();
        INSTANCE = instance;
    }
}
