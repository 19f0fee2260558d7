/*
 * A modal education item keyed demographicSurveyAfter. Its steps are AfterCheckIns built with 14,
 * then Once, and it reuses the demographic_survey title. Equality is by class alone, and hashCode
 * returns a fixed constant that matches that rule.
 */
package app.education;

import java.util.List;

import org.lanmenia.telviren.R;
import kotlin.collections.CollectionsKt;

public final class DemographicSurveyModalAfter extends ModalEducation {
    public static final DemographicSurveyModalAfter INSTANCE;

    @Override
    public String getKey() {
        return "demographicSurveyAfter";
    }

    @Override
    public List<EducationRule> getSteps() {
        // It uses the same step pattern as DemographicSurveyModal, with 14 in place of 8.
        EducationRule.AfterCheckIns afterRule = new EducationRule.AfterCheckIns(14);
        EducationRule onceRule = EducationRule.Once.INSTANCE;
        return CollectionsKt.listOf(new EducationRule[]{afterRule, onceRule});
    }

    @Override
    public int getTitle() {
        // The resource ID is the same one DemographicSurveyModal returns, so changing either title
        // means choosing whether both should change.
        return R.string.demographic_survey;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        // Instances of this final class are all equal, since nothing else is compared.
        if (!(other instanceof DemographicSurveyModalAfter)) {
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        return -12820959;
    }

    @Override
    public String toString() {
        return "DemographicSurveyModalAfter";
    }

    static {
        DemographicSurveyModalAfter instance = new DemographicSurveyModalAfter();
        INSTANCE = instance;
    }
}
