package app.education;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

import uc.i0_2;

/**
 * The methods that take a continuation are Kotlin suspend functions called from Java.
 */
public interface EducationManager {
   Object didShow(EducationItem item, ContinuationImpl completion);

   i0_2 getFlow();

   Object getEducation(CheckInType checkInType, ContinuationImpl completion);
}
