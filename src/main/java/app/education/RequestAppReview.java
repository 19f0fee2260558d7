/*
 * A modal education item keyed requestAppReview. Its steps are Once, then AfterCheckIns built with
 * 13, and it has no title. Instances are equal by class and share a constant hash.
 */
package app.education;

import java.util.List;
import kotlin.collections.CollectionsKt;

public final class RequestAppReview extends ModalEducation {
    public static final RequestAppReview INSTANCE;

    @Override
    public String getKey() {
        return "requestAppReview";
    }

    @Override
    public List<EducationRule> getSteps() {
        EducationRule onceRule = EducationRule.Once.INSTANCE;
        EducationRule.AfterCheckIns afterRule = new EducationRule.AfterCheckIns(13);
        // The order is Once then AfterCheckIns. Most items in this package that combine these two
        // rules list AfterCheckIns first, so anything that reads the steps in order meets Once
        // first here.
        return CollectionsKt.listOf(new EducationRule[]{onceRule, afterRule});
    }

    @Override
    public int getTitle() {
        return 0;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        // Any instance of this final class is equal to this one.
        if (!(other instanceof RequestAppReview)) {
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        return -221464905;
    }

    @Override
    public String toString() {
        return "RequestAppReview";
    }

    static {
        RequestAppReview instance = new RequestAppReview();
        INSTANCE = instance;
    }
}
