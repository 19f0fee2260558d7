/*
 * Continuation for preLoadToolSuggestionsByCheckIn. It holds a collection named checkIns, an
 * iterator, a Mood and a suggestions collection, which let an iteration pause and continue at the
 * same position. invokeSuspend saves the resumed value, sets the sign bit of label to mark a
 * resumption, and re-enters with a null CheckInAndDetails, since the state lives in these fields.
 */
package tools.repository;

import java.util.Collection;
import java.util.Iterator;

import org.lanmenia.telviren.data.local.entity.CheckInAndDetails;
import org.lanmenia.telviren.data.local.entity.Mood;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

@DebugMetadata(c = "org.lanmenia.telviren.repository.tools.ToolsRepositoryImp", f = "ToolsRepositoryImp.kt", l = {464, 469}, m = "preLoadToolSuggestionsByCheckIn")
public final class PreLoadToolSuggestionsContinuation extends ContinuationImpl {
    public Collection checkIns;
    public Iterator iterator;
    public Mood mood;
    public int label;
    public final ToolsRepositoryImp repository;
    public ToolsRepositoryImp repositoryRef;
    public Object result;
    public Collection suggestions;

    public PreLoadToolSuggestionsContinuation(ToolsRepositoryImp repository, ContinuationImpl continuation) {
        super(continuation);
        this.repository = repository;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return this.repository.preLoadToolSuggestionsByCheckIn((CheckInAndDetails) null, this);
    }
}
