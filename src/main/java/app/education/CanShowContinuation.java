/*
 * Keeps CheckInAction.canShow's state across its fifteen resume points. The fields hold the
 * education being checked, a shown value, a loop index, the current rule, whether it passed, and
 * an extra state object. The label records which resume point to continue from.
 */
package app.education;

import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.jvm.internal.DebugMetadata;

@DebugMetadata(
   l = {
   86,
   89,
   90,
   92,
   98,
   106,
   114,
   119,
   127,
   130,
   136,
   138,
   147,
   150,
   158
}, m = "canShow", c = "org.example.telviren.util.educationmanager.EducationManagerImp",
      f = "EducationManagerImp.kt"
)
public final class CanShowContinuation extends ContinuationImpl {
      public Object education;
      public Object shown;
      public int index;
      public Object rule;
      public boolean passed;
      public Object result;
      public int label;
      public Object state;
      public final CheckInAction manager;

      public CanShowContinuation(CheckInAction manager, ContinuationImpl completion) {
         super(completion);
         this.manager = manager;
      }

      @Override
      public final Object invokeSuspend(Object $result) {
         this.result = $result;
         // The flag bit is ORed in, so the resume point stays in the low bits. Because the
         // education argument is null here, canShow has to rely on these fields and not on its
         // parameter.
         this.label |= Integer.MIN_VALUE;
         return this.manager.canShow(null, this);
      }
   }
