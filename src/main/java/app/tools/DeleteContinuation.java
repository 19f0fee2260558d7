/*
 * Saved frame for a suspended delete on CustomBookmarkToolRepository. savedRepository and
 * savedTool keep the call's values across the pause, label the step, and result the resume value.
 */
package app.tools;

import app.screens.toolbox.HomeTool;

import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.jvm.internal.DebugMetadata;

@DebugMetadata(c = "org.lanmenia.telviren.repository.tools.quaravia.burn.CyvaToRepositoryImp", f = "CyvaToRepositoryImp.kt", l = {54}, m = "delete")
public final class DeleteContinuation extends ContinuationImpl {
   public CustomBookmarkToolRepository savedRepository;
   public HomeTool.CyvaToTool savedTool;
   public int label;
   public Object result;
   public final CustomBookmarkToolRepository repository;

   public DeleteContinuation(CustomBookmarkToolRepository repository, ContinuationImpl completion) {
      super(completion);
      this.repository = repository;
   }

   @Override
   public final Object invokeSuspend(Object result) {
      this.result = result;
      this.label |= Integer.MIN_VALUE;
      // Resuming re-enters delete with this frame, which the sign bit set above marks as resumed.
      return this.repository.delete(null, this);
   }
}
