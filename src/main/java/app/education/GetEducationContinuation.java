/*
 * Keeps CheckInAction.getEducation's state across its single resume point. It holds the result and
 * the label, plus the manager, the iterator partway through its loop, and the education item found
 * so far. This lets the loop continue where it suspended.
 */
package app.education;

import java.util.Iterator;

import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.jvm.internal.DebugMetadata;

@DebugMetadata(
   l = {38}, m = "getEducation",
      c = "org.example.telviren.util.educationmanager.EducationManagerImp",
      f = "EducationManagerImp.kt"
)
public final class GetEducationContinuation extends ContinuationImpl {
      public Object result;
      public int label;
      public CheckInAction manager;
      public Iterator iterator;
      public final CheckInAction owner;
      public EducationItem education;

      public GetEducationContinuation(CheckInAction owner, ContinuationImpl completion) {
         super(completion);
         this.owner = owner;
      }

      @Override
      public final Object invokeSuspend(Object $result) {
         this.result = $result;
         // The sign bit is ORed into the label, so the resume point is kept. The null argument
         // means the loop state must come from the iterator and education fields.
         this.label |= Integer.MIN_VALUE;
         return this.owner.getEducation(null, this);
      }
   }
