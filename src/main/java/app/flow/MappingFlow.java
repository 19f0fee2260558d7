package app.flow;

import app.quotes.EntityToModelCollector;
import uc.W_2;
import uc.g_2;
import uc.h_2;
import La.F_2;
import Pa.d_2;
import Qa.a_2;

public final class MappingFlow implements g_2 {
    public final int mode;
    public final g_2 source;

    public MappingFlow(g_2 flow, int i) {
        this.mode = i;
        this.source = flow;
    }

    @Override
    public final Object d(h_2 flowCollector, d_2 continuation) {
        int i = this.mode;
        g_2 flow = this.source;
        // Mode 0 needs a W_2 source, or the cast throws, and wraps the collector in
        // CommentFlowCollector; every other mode uses EntityToModelCollector.
        switch (i) {
            case 0:
                Object result = ((W_2) flow).d(new CommentFlowCollector(flowCollector), continuation);
                // The suspension marker passes through unchanged so the caller suspends too; a
                // finished collection returns F_2.a instead.
                return result == a_2.COROUTINE_SUSPENDED ? result : F_2.a;
            default:
                Object outcome = flow.d(new EntityToModelCollector(flowCollector), continuation);
                return outcome == a_2.COROUTINE_SUSPENDED ? outcome : F_2.a;
        }
    }
}
