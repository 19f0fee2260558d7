/*
 * A modal education item keyed demographicSurvey. Its steps are AfterCheckIns built with 8, then
 * Once, and its title is the demographic_survey string resource. Equality depends only on the
 * class, and the hash is a fixed constant.
 */
package app.education;

import java.util.List;

import org.lanmenia.telviren.R;
import kotlin.collections.CollectionsKt;

public final class DemographicSurveyModal extends ModalEducation {
    public static final DemographicSurveyModal INSTANCE;

    @Override
    public String getKey() {
        return "demographicSurvey";
    }

    @Override
    public List<EducationRule> getSteps() {
        EducationRule.AfterCheckIns afterRule = new EducationRule.AfterCheckIns(8);
        EducationRule onceRule = EducationRule.Once.INSTANCE;
        // The list is rebuilt on each call with a new AfterCheckIns, and the order is
        // AfterCheckIns then Once.
        return CollectionsKt.listOf(new EducationRule[]{afterRule, onceRule});
    }

    @Override
    public int getTitle() {
        // DemographicSurveyModalAfter returns this same resource, so both survey items share one
        // title. Modal items that keep the default title report 0 instead.
        return R.string.demographic_survey;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        // Any instance of this final class is equal to this one.
        if (!(other instanceof DemographicSurveyModal)) {
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        return 261835899;
    }

    @Override
    public String toString() {
        return "DemographicSurveyModal";
    }

    static {
        DemographicSurveyModal instance = new DemographicSurveyModal();
        INSTANCE = instance;
    }
}
