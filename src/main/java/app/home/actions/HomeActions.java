/*
 * Contract a home screen binds to: state flows of quote tools and bookmarks, plus callbacks to
 * send a reply, pick a feeling and go back.
 */
package app.home.actions;

import app.screens.toolbox.HomeTool;

import kotlinx.coroutines.flow.StateFlow;

public interface HomeActions {

    StateFlow<HomeTool.QuoteTool> getTools();

    StateFlow<QuotesViewState> getBookmarks();

    void onSendReply(String groupDocumentId, String text);

    void onSelectFeeling(HomeTool.QuoteTool feeling);
    void onNavBack();
}
