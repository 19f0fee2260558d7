/*
 * Keeps canShowAfterCheckIns's state across its single resume point: the int index, the last
 * result and the label. invokeSuspend hands this object back to the owning CheckInAction.
 */
package app.education;

import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.jvm.internal.DebugMetadata;

@DebugMetadata(
   l = 206, m = "canShowAfterCheckIns",
      c = "org.example.telviren.util.educationmanager.EducationManagerImp",
      f = "EducationManagerImp.kt"
)
public final class CanShowAfterCheckInsContinuation extends ContinuationImpl {
      public int index;
      public Object result;
      public int label;
      public final CheckInAction manager;

      public CanShowAfterCheckInsContinuation(CheckInAction manager, ContinuationImpl completion) {
         super(completion);
         this.manager = manager;
      }

      @Override
      public final Object invokeSuspend(Object $result) {
         this.result = $result;
         this.label |= Integer.MIN_VALUE;
         // The sign bit is set on top of the label without clearing the resume point. The literal
         // 0 passed here means the real index has to be read from this object.
         return this.manager.canShowAfterCheckIns(0, this);
      }
   }
