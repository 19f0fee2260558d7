/*
 * Holds the state for populateSuggestionTools across its suspension points. Two arrays, a current
 * element and an index let the work continue where it stopped. Resuming records the value in
 * result, flags label and continues in loadAllToolSuggestions.
 */
package tools.repository;

import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

@DebugMetadata(c = "org.lanmenia.telviren.repository.tools.ToolsRepositoryImp", f = "ToolsRepositoryImp.kt", l = {450, 451, 452, 453, 454, 455, 456}, m = "populateSuggestionTools")
public final class PopulateSuggestionToolsContinuation extends ContinuationImpl {
    public Object current;
    public int index;
    public int label;
    public final ToolsRepositoryImp repository;
    public Object result;
    public Object[] suggestions;
    public Object[] tools;

    public PopulateSuggestionToolsContinuation(ToolsRepositoryImp repository, ContinuationImpl continuation) {
        super(continuation);
        this.repository = repository;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return this.repository.loadAllToolSuggestions(this);
    }
}
