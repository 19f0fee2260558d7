/*
 * Keeps canShowLessThanCheckIns's state across its single resume point. It stores only the last
 * result and the label, since the method takes no other arguments to carry.
 */
package app.education;

import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.jvm.internal.DebugMetadata;

@DebugMetadata(
   l = 211, m = "canShowLessThanCheckIns",
      c = "org.example.telviren.util.educationmanager.EducationManagerImp",
      f = "EducationManagerImp.kt"
)
public final class CanShowLessThanCheckInsContinuation extends ContinuationImpl {
      public Object result;
      public int label;
      public final CheckInAction manager;

      public CanShowLessThanCheckInsContinuation(CheckInAction manager, ContinuationImpl completion) {
         super(completion);
         this.manager = manager;
      }

      @Override
      public final Object invokeSuspend(Object $result) {
         this.result = $result;
         // The sign bit is added without clearing the stored label. Then control goes back into
         // the manager with this object as the continuation.
         this.label |= Integer.MIN_VALUE;
         return this.manager.canShowLessThanCheckIns(this);
      }
   }
