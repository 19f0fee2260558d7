package app.education;

import kotlin.coroutines.Continuation;

import kotlinx.coroutines.flow.Flow;

/**
 * The methods that take a continuation are Kotlin suspend functions called from Java.
 */
public interface EducationManager {
   Object didShow(EducationItem item, Continuation completion);

   Flow getFlow();

   Object getEducation(CheckInType checkInType, Continuation completion);
}
