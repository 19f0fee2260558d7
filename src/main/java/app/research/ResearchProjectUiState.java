/*
 * Bundles the research-project screen state, made of two observable flags, one fixed permission
 * and four user actions, and compares, hashes and prints it as a single value.
 */
package app.research;

import hashing.ObjectHashCombiner;

import org.lanmenia.telviren.screens.settings.research.entrypoint.LeaveResearchProjectAction;
import org.lanmenia.telviren.screens.settings.research.entrypoint.DemographicStartAction;
import org.lanmenia.telviren.screens.settings.research.entrypoint.WellBeingScreenAction;
import org.lanmenia.telviren.screens.settings.research.entrypoint.PopBackStackAction;

import kotlinx.coroutines.flow.StateFlow;

public final class ResearchProjectUiState {
    /**
     * These are flows, so readers see changes over time rather than a snapshot.
     */
    public final StateFlow<Boolean> isOptInEnabled;
    public final StateFlow<Boolean> isWellBeingSurveyEnabled;
    /**
     * A plain boolean fixed at construction, unlike the two flags above, so a change needs a new
     * state object.
     */
    public final boolean isDemographicSurveyAllowed;

    public final LeaveResearchProjectAction onLeaveResearchProject;
    public final DemographicStartAction onDemographicSurveyClick;
    public final WellBeingScreenAction onWellBeingSurveyClick;
    public final PopBackStackAction onNavBackClick;

    /**
     * Every argument except the boolean must be non-null, because equals and hashCode dereference
     * each field without checks.
     */
    public ResearchProjectUiState(
            StateFlow<Boolean> optInEnabled,
            StateFlow<Boolean> wellBeingSurveyEnabled,
            boolean demographicSurveyAllowed,
            LeaveResearchProjectAction researchProjectAction,
            DemographicStartAction demographicSurveyStartAction,
            WellBeingScreenAction wellBeingScreenAction,
            PopBackStackAction popBackStackAction
    ) {
        this.isOptInEnabled = optInEnabled;
        this.isWellBeingSurveyEnabled = wellBeingSurveyEnabled;
        this.isDemographicSurveyAllowed = demographicSurveyAllowed;
        this.onLeaveResearchProject = researchProjectAction;
        this.onDemographicSurveyClick = demographicSurveyStartAction;
        this.onWellBeingSurveyClick = wellBeingScreenAction;
        this.onNavBackClick = popBackStackAction;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof ResearchProjectUiState)) {
            return false;
        }
        ResearchProjectUiState researchProjectUiState = (ResearchProjectUiState) obj;
        // Flows and actions compare by their own equals, so states built from the same objects are
        // equal, while separately created actions compare however their classes define equals.
        return this.isOptInEnabled.equals(researchProjectUiState.isOptInEnabled)
                && this.isWellBeingSurveyEnabled.equals(researchProjectUiState.isWellBeingSurveyEnabled)
                && this.isDemographicSurveyAllowed == researchProjectUiState.isDemographicSurveyAllowed
                && this.onLeaveResearchProject.equals(researchProjectUiState.onLeaveResearchProject)
                && this.onDemographicSurveyClick.equals(researchProjectUiState.onDemographicSurveyClick)
                && this.onWellBeingSurveyClick.equals(researchProjectUiState.onWellBeingSurveyClick)
                && this.onNavBackClick.equals(researchProjectUiState.onNavBackClick);
    }

    @Override
    public final int hashCode() {
        // Starts from ObjectHashCombiner.combine on the well-being flow, the opt-in hash times 31,
        // and 31. The boolean (1 or 0) and then each action in declaration order are each added,
        // with a multiply by 31 before the next; with combine result C, true, and action hashes a,
        // b, c, d the result is ((((C + 1) * 31 + a) * 31 + b) * 31 + c) * 31 + d.
        return this.onNavBackClick.hashCode() + ((this.onWellBeingSurveyClick.hashCode() + ((this.onDemographicSurveyClick.hashCode() + ((this.onLeaveResearchProject.hashCode() + (((this.isDemographicSurveyAllowed ? 1 : 0) + ObjectHashCombiner.combine(this.isWellBeingSurveyEnabled, this.isOptInEnabled.hashCode() * 31, 31)) * 31)) * 31)) * 31)) * 31);
    }

    @Override
    public final String toString() {
        return "ResearchProjectUiState(isOptInEnabled=" + this.isOptInEnabled + ", isWellBeingSurveyEnabled=" + this.isWellBeingSurveyEnabled + ", isDemographicSurveyAllowed=" + this.isDemographicSurveyAllowed + ", onLeaveResearchProject=" + this.onLeaveResearchProject + ", onDemographicSurveyClick=" + this.onDemographicSurveyClick + ", onWellBeingSurveyClick=" + this.onWellBeingSurveyClick + ", onNavBackClick=" + this.onNavBackClick + ")";
    }
}
