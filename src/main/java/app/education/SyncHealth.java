/*
 * A modal education item keyed syncHealth. Its steps are AfterCheckIns built with 2, then Once,
 * and its title is 0. Instances compare equal by class, and each returns the same fixed hash.
 */
package app.education;

import java.util.List;
import kotlin.collections.CollectionsKt;

public final class SyncHealth extends ModalEducation {
    public static final SyncHealth INSTANCE;

    @Override
    public String getKey() {
        return "syncHealth";
    }

    @Override
    public List<EducationRule> getSteps() {
        EducationRule.AfterCheckIns afterRule = new EducationRule.AfterCheckIns(2);
        EducationRule onceRule = EducationRule.Once.INSTANCE;
        // The list is rebuilt on each call with a new AfterCheckIns first and the shared Once
        // second.
        return CollectionsKt.listOf(new EducationRule[]{afterRule, onceRule});
    }

    @Override
    public int getTitle() {
        // 0 is the value EducationItem uses for items without a title.
        return 0;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        // The class is final and has no state, so the class check alone decides equality.
        if (!(other instanceof SyncHealth)) {
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        return -208632252;
    }

    @Override
    public String toString() {
        return "SyncHealth";
    }

    static {
        SyncHealth instance = new SyncHealth();
        INSTANCE = instance;
    }
}
