package app.flow;

import app.quotes.QuotesMapCollector;
import uc.g_2;
import uc.h_2;
import uc.u0_2;
import La.F_2;
import Pa.d_2;
import Qa.a_2;

public final class LaunchingFlow implements g_2 {
    public final int mode;
    public final g_2 source;

    public LaunchingFlow(g_2 flow, int i) {
        this.mode = i;
        this.source = flow;
    }

    @Override
    public final Object d(h_2 flowCollector, d_2 continuation) {
        int i = this.mode;
        g_2 flow = this.source;
        // Mode 0 needs a u0_2 source and wraps the collector in ListFlowCollector; any other mode
        // wraps it in QuotesMapCollector.
        switch (i) {
            case 0:
                ((u0_2) flow).d(new ListFlowCollector(flowCollector), continuation);
                // Mode 0 ignores what d returns and always reports suspension to its caller.
                return a_2.COROUTINE_SUSPENDED;
            default:
                Object result = flow.d(new QuotesMapCollector(flowCollector), continuation);
                return result == a_2.COROUTINE_SUSPENDED ? result : F_2.a;
        }
    }
}
