/*
 * Per-value mapper from an optional CustomBookmarkToolEntity. create stores the entity on a new
 * arity-2 instance, and invoke runs that instance straight through without suspending.
 */
package app.tools;

import app.screens.toolbox.HomeTool;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.IntrinsicsKt;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

import org.lanmenia.telviren.data.local.entity.CustomBookmarkToolEntity;
import org.lanmenia.telviren.data.local.entity.CustomBookmarkToolEntityKt;

/**
 * Maps one stored entity value to a CyvaToTool, or to null.
 */
@DebugMetadata(c = "org.lanmenia.telviren.repository.tools.quaravia.burn.CyvaToRepositoryImp$getToolDetailFlow$1", f = "CyvaToRepositoryImp.kt", l = {}, m = "invokeSuspend")
public final class ToolDetailFlowLambda extends SuspendLambda implements Function2 {
   public Object entity;

   public ToolDetailFlowLambda() {
      super(0);
      throw null;
   }

   @Override
   public final Continuation<Unit> create(Object value, Continuation<?> completion) {
      // Each call gets its own instance, so the stored entity is never shared between calls.
      ToolDetailFlowLambda lambda = new ToolDetailFlowLambda(2, completion);
      lambda.entity = value;
      return (Continuation<Unit>) (Continuation) lambda;
   }

   @Override
   public final Object invoke(Object value, Object completion) {
      // A value that is not a CustomBookmarkToolEntity throws ClassCastException; null passes the
      // cast and yields null.
      return ((ToolDetailFlowLambda) (Object) create((CustomBookmarkToolEntity) value, (Continuation) completion)).invokeSuspend(Unit.INSTANCE);
   }

   @Override
   public final Object invokeSuspend(Object result) {
      IntrinsicsKt.getCOROUTINE_SUSPENDED();
      ResultKt.throwOnFailure(result);
      CustomBookmarkToolEntity entity = (CustomBookmarkToolEntity) this.entity;
      HomeTool model;
      if (entity != null) {
         model = CustomBookmarkToolEntityKt.toQuaraViaModel(entity);
      } else {
         model = null;
      }

      // toQuaraViaModel returns a HomeTool. Any kind other than CyvaToTool maps to null, the same
      // as a missing entity, so a null result does not tell the two cases apart.
      return model instanceof HomeTool.CyvaToTool ? (HomeTool.CyvaToTool) model : null;
   }

   public ToolDetailFlowLambda(int arity, Continuation completion) {
      super(arity, completion);
   }
}
