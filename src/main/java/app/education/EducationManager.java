package app.education;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

import kotlinx.coroutines.flow.Flow;

/**
 * The methods that take a continuation are Kotlin suspend functions called from Java.
 */
public interface EducationManager {
   Object didShow(EducationItem item, Continuation<? super Unit> completion);

   Flow<EducationItem> getFlow();

   Object getEducation(CheckInType checkInType, Continuation<? super EducationItem> completion);

   // The next modal waiting to be shown (a policy to accept, a check-in to share), or null.
   Flow<ModalEducation> getPendingModal();

   Object markModalCompleted(ModalEducation modal, Continuation<? super Unit> completion);

   Object shouldShowToolsTooltip(Continuation<? super Boolean> completion);

   Object shouldShowQuotesInstructions(Continuation<? super Boolean> completion);
}
