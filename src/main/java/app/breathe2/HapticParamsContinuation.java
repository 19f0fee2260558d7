/*
 * Keeps one paused getHapticParams call of BreatheDataSourceImpl: label records the step reached,
 * result holds the value it was resumed with, and dataSource is the object called back into.
 */
package app.breathe2;

import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.jvm.internal.DebugMetadata;

/**
 * Saved state for one suspended getHapticParams call. Resuming re-enters getHapticParams with this
 * same frame.
 */
@DebugMetadata(c = "org.lanmenia.telviren.data.local.source.breathe.BreatheDataSourceImp", f = "BreatheDataSourceImp.kt", l = {83}, m = "getHapticParams")
public final class HapticParamsContinuation extends ContinuationImpl {
   public int label;
   public Object result;
   public final BreatheDataSourceImpl dataSource;

   public HapticParamsContinuation(BreatheDataSourceImpl dataSource, ContinuationImpl completion) {
      super(completion);
      this.dataSource = dataSource;
   }

   @Override
   public final Object invokeSuspend(Object result) {
      this.result = result;
      // Setting the sign bit flags this frame as being resumed, while the lower bits still hold
      // the step.
      this.label |= Integer.MIN_VALUE;
      return this.dataSource.getHapticParams(this);
   }
}
