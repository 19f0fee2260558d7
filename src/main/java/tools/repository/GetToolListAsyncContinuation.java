/*
 * Keeps the theme, a LinkedHashMap of tools and the repository for getToolListAsync between
 * suspension and resumption. invokeSuspend stores the incoming value in result, flags label and
 * re-enters loadToolsForTheme with a null theme, since the real theme is held in category.
 */
package tools.repository;

import java.util.LinkedHashMap;

import org.lanmenia.telviren.screens.home.tools.home.ToolTheme;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

@DebugMetadata(c = "org.lanmenia.telviren.repository.tools.ToolsRepositoryImp", f = "ToolsRepositoryImp.kt", l = {104}, m = "getToolListAsync")
public final class GetToolListAsyncContinuation extends ContinuationImpl {
    public ToolTheme category;
    public int label;
    public final ToolsRepositoryImp repository;
    public ToolsRepositoryImp repositoryRef;
    public LinkedHashMap toolMap;
    public Object result;

    public GetToolListAsyncContinuation(ToolsRepositoryImp repository, ContinuationImpl continuation) {
        super(continuation);
        this.repository = repository;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return this.repository.loadToolsForTheme((ToolTheme) null, this);
    }
}
