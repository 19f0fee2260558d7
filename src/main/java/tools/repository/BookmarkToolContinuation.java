/*
 * Keeps the state of ToolsRepositoryImp.bookmarkTool across its suspension points. The fields hold
 * its locals (DAO, entity, tool and repository), label records where to resume, and result
 * receives the value passed back. invokeSuspend re-enters bookmarkTool with a null tool because
 * the real tool is held in the tool field.
 */
package tools.repository;

import app.data.dao.CustomBookmarkToolDao;
import app.screens.toolbox.HomeTool;

import org.lanmenia.telviren.data.local.entity.CustomBookmarkToolEntity;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

@DebugMetadata(c = "org.lanmenia.telviren.repository.tools.ToolsRepositoryImp", f = "ToolsRepositoryImp.kt", l = {348, 487, 489}, m = "bookmarkTool")
public final class BookmarkToolContinuation extends ContinuationImpl {
    public CustomBookmarkToolDao category;
    public CustomBookmarkToolEntity bookmarkEntity;
    public int label;
    public final ToolsRepositoryImp repository;
    public ToolsRepositoryImp repositoryRef;
    public Object result;
    public HomeTool tool;

    public BookmarkToolContinuation(ToolsRepositoryImp repository, ContinuationImpl continuation) {
        super(continuation);
        this.repository = repository;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // The sign bit marks a resumed call, so the suspend function can reuse this object rather
        // than start fresh.
        this.label |= Integer.MIN_VALUE;
        return this.repository.bookmarkTool((HomeTool) null, this);
    }
}
