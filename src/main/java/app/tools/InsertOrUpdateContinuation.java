/*
 * Saved frame for a suspended insertOrUpdate on CustomBookmarkToolRepository. It keeps the
 * repository, the tool and a CustomBookmarkToolEntity across pauses, together with the step in
 * label and the resume value in result.
 */
package app.tools;

import app.screens.toolbox.HomeTool;

import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.jvm.internal.DebugMetadata;

import org.lanmenia.telviren.data.local.entity.CustomBookmarkToolEntity;

@DebugMetadata(c = "org.lanmenia.telviren.repository.tools.quaravia.burn.CyvaToRepositoryImp", f = "CyvaToRepositoryImp.kt", l = {38, 40}, m = "insertOrUpdate")
public final class InsertOrUpdateContinuation extends ContinuationImpl {
   public CustomBookmarkToolRepository savedRepository;
   public HomeTool.CyvaToTool savedTool;
   public CustomBookmarkToolEntity entity;
   public int label;
   public Object result;
   public final CustomBookmarkToolRepository repository;

   public InsertOrUpdateContinuation(CustomBookmarkToolRepository repository, ContinuationImpl completion) {
      super(completion);
      this.repository = repository;
   }

   @Override
   public final Object invokeSuspend(Object result) {
      this.result = result;
      // Resuming calls insertOrUpdate again with this frame, flagged as resumed by the sign bit of
      // label.
      this.label |= Integer.MIN_VALUE;
      return this.repository.insertOrUpdate(null, this);
   }
}
