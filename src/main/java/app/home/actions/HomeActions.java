package app.home.actions;

import app.screens.toolbox.HomeTool;

import uc.h0_2;

/**
 * Contract between the home screen and the source of its tools, bookmarks and actions.
 */
public interface HomeActions {

    h0_2 getTools();

    h0_2 getBookmarks();

    void onSendReply(String groupDocumentId, String text);

    void onSelectFeeling(HomeTool.QuoteTool feeling);
    void onNavBack();
}
