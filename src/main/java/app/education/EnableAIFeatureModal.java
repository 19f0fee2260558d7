/*
 * A modal education item keyed enableAIFeature with three steps: RepeatEveryCheckIns,
 * AfterCheckIns built with 2, then LessThanCheckIns. It has no Once step, unlike most items here.
 * Instances are equal by class, and each has the same constant hash.
 */
package app.education;

import java.util.List;
import kotlin.collections.CollectionsKt;

public final class EnableAIFeatureModal extends ModalEducation {
    public static final EnableAIFeatureModal INSTANCE;

    @Override
    public String getKey() {
        return "enableAIFeature";
    }

    @Override
    public List<EducationRule> getSteps() {
        EducationRule.RepeatEveryCheckIns repeatRule = new EducationRule.RepeatEveryCheckIns();
        EducationRule.AfterCheckIns afterRule = new EducationRule.AfterCheckIns(2);
        EducationRule.LessThanCheckIns lessThanRule = new EducationRule.LessThanCheckIns();
        // The order given here is the order of the returned list. All three rule objects are new
        // on every call.
        return CollectionsKt.listOf(new EducationRule[]{repeatRule, afterRule, lessThanRule});
    }

    @Override
    public int getTitle() {
        // Returns 0, the same as the EducationItem default.
        return 0;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        // The class is final, so only EnableAIFeatureModal instances pass, and all of them are
        // equal.
        if (!(other instanceof EnableAIFeatureModal)) {
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        return 1828263695;
    }

    @Override
    public String toString() {
        return "EnableAIFeatureModal";
    }

    static {
        EnableAIFeatureModal instance = new EnableAIFeatureModal();
        INSTANCE = instance;
    }
}
