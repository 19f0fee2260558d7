/*
 * Keeps CheckInAction.canPassRule's state across its suspension points: the rule being checked,
 * the last resumed result and the label of the resume point. Resuming passes this object back into
 * canPassRule.
 */
package app.education;

import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.jvm.internal.DebugMetadata;

@DebugMetadata(
   l = {168, 176, 179, 189},
   m = "canPassRule",
   c = "org.example.telviren.util.educationmanager.EducationManagerImp",
   f = "EducationManagerImp.kt"
)
public final class CanPassRuleContinuation extends ContinuationImpl {
      public EducationRule rule;
      public Object result;
      public int label;
      public final CheckInAction owner;

      public CanPassRuleContinuation(CheckInAction owner, ContinuationImpl completion) {
         super(completion);
         this.owner = owner;
      }

      @Override
      public final Object invokeSuspend(Object $result) {
         this.result = $result;
         // Setting the sign bit leaves the low bits of label intact, so the stored resume point
         // survives next to the flag. Because the call passes null arguments, canPassRule's inputs
         // must come from these fields.
         this.label |= Integer.MIN_VALUE;
         return this.owner.canPassRule(null, null, this);
      }
   }
