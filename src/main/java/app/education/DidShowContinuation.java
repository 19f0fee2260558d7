/*
 * Keeps CheckInAction.didShow's state across its single resume point. Besides the result and the
 * label, it carries the manager and the education item, so the method can finish after resuming.
 */
package app.education;

import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.jvm.internal.DebugMetadata;

@DebugMetadata(
   l = {67}, m = "didShow",
      c = "org.example.telviren.util.educationmanager.EducationManagerImp",
      f = "EducationManagerImp.kt"
)
public final class DidShowContinuation extends ContinuationImpl {
      public Object result;
      public int label;
      public CheckInAction manager;
      public final CheckInAction owner;
      public EducationItem education;

      public DidShowContinuation(CheckInAction owner, ContinuationImpl completion) {
         super(completion);
         this.owner = owner;
      }

      @Override
      public final Object invokeSuspend(Object $result) {
         this.result = $result;
         // The sign bit is ORed over the label, which keeps the stored resume point. Because
         // didShow is re-entered with a null item, the item has to come from the education field.
         this.label |= Integer.MIN_VALUE;
         return this.owner.didShow(null, this);
      }
   }
