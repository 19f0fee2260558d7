/*
 * Contract for CyvaToTool records keyed by local id. It offers a one-shot suspending read, an
 * observable Flow of the same record, and suspending insert-or-update and delete.
 */
package app.tools;

import app.screens.toolbox.HomeTool;

import kotlinx.coroutines.flow.Flow;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

public interface CyvaToRepository {
    Object getToolDetailAsync(String localId, Continuation<? super HomeTool.CyvaToTool> continuation);

    Flow<HomeTool.CyvaToTool> getToolDetailFlow(String localId);

    Object insertOrUpdate(HomeTool.CyvaToTool cyvaToToolDetail, Continuation<? super Unit> continuation);

    Object delete(HomeTool.CyvaToTool cyvaToToolDetail, Continuation<? super Unit> continuation);
}
