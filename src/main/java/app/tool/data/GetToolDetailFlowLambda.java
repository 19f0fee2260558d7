package app.tool.data;

import La.F_2;
import La.r_2;

import app.screens.toolbox.HomeTool;

import Ra.i_2;

import Ya.p_2;

import org.lanmenia.telviren.data.local.entity.CustomBookmarkToolEntity;
import org.lanmenia.telviren.data.local.entity.CustomBookmarkToolEntityKt;

@Ra.e_2(c = "org.lanmenia.telviren.repository.tools.quaravia.selfie.ZendaRixRepositoryImp$getToolDetailFlow$1", f = "ZendaRixRepositoryImp.kt", l = {}, m = "invokeSuspend")
public final class GetToolDetailFlowLambda extends i_2 implements p_2 {
    public Object entity;

    public GetToolDetailFlowLambda(int i, Pa.d_2 continuation) {
        super(i, continuation);
    }

    @Override
    public final Pa.d_2<F_2> create(Object obj, Pa.d_2<?> continuation) {
        // Each call builds a new instance with arity 2 that holds the emitted entity.
        GetToolDetailFlowLambda lambda = new GetToolDetailFlowLambda(2, continuation);
        lambda.entity = obj;
        return (Pa.d_2<F_2>) (Pa.d_2) lambda;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // Runs once for each emitted entity: create a new instance, then run its body.
        return ((GetToolDetailFlowLambda) (Object) create((CustomBookmarkToolEntity) obj, (Pa.d_2) obj2)).invokeSuspend(F_2.a);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        Qa.a_2 coroutineSingletons = Qa.a_2.COROUTINE_SUSPENDED;
        r_2.b(obj);
        CustomBookmarkToolEntity quaraViaEntity = (CustomBookmarkToolEntity) this.entity;
        Object zendaRixModel = null;
        // A null entity maps to null, and so does any model that is not a ZendaRix; the flow
        // then emits null for it.
        HomeTool zendaRixModel2 = quaraViaEntity != null ? CustomBookmarkToolEntityKt.toQuaraViaModel(quaraViaEntity) : null;
        if (zendaRixModel2 instanceof HomeTool.ZendaRix) {
            zendaRixModel = (HomeTool.ZendaRix) zendaRixModel2;
        }
        return zendaRixModel;
    }
}
