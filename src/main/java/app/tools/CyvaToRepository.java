package app.tools;

import app.screens.toolbox.HomeTool;

import flow.emissions.EmissionFlow;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public interface CyvaToRepository {
    Object getToolDetailAsync(String localId, ContinuationImpl continuation);

    /**
     * Unlike the other members, this does not suspend. It returns a stream for the given local id.
     */
    EmissionFlow getToolDetailFlow(String localId);

    Object insertOrUpdate(HomeTool.CyvaToTool cyvaToToolDetail, ContinuationImpl continuation);

    Object delete(HomeTool.CyvaToTool cyvaToToolDetail, ContinuationImpl continuation);
}
