/*
 * Saved frame for a suspended getToolDetailAsync call. label keeps the step, result holds the
 * value it resumes with, and repository is the object re-entered on resume.
 */
package app.tools;

import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.jvm.internal.DebugMetadata;

@DebugMetadata(c = "org.lanmenia.telviren.repository.tools.quaravia.burn.CyvaToRepositoryImp", f = "CyvaToRepositoryImp.kt", l = {29}, m = "getToolDetailAsync")
public final class GetToolDetailAsyncContinuation extends ContinuationImpl {
   public int label;
   public Object result;
   public final CustomBookmarkToolRepository repository;

   public GetToolDetailAsyncContinuation(CustomBookmarkToolRepository repository, ContinuationImpl completion) {
      super(completion);
      this.repository = repository;
   }

   @Override
   public final Object invokeSuspend(Object result) {
      this.result = result;
      // The sign bit marks the frame as resumed, while the step stays in the low bits.
      this.label |= Integer.MIN_VALUE;
      return this.repository.getToolDetailAsync(null, this);
   }
}
