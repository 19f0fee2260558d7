/*
 * Holds what the rethink screen needs. It carries state flows of the rethink tools and of tools
 * keyed by string, plus callbacks to toggle a bookmark, open a detail by string and go back.
 * equals, hashCode and toString all use all five fields, so two states built from equal flow and
 * callback objects are equal.
 */
package app.rethink;

import app.screens.toolbox.HomeTool;
import java.util.List;
import java.util.Map;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;


import kotlinx.coroutines.flow.StateFlow;

public final class RethinkUiState {
    public final StateFlow<List<HomeTool.RethinkTool>> tools;
    public final StateFlow<Map<String, HomeTool>> bookMarks;
    public final Function1<HomeTool, Unit> toggleToolBookmark;
    public final Function1<String, Unit> onNavigateDetail;
    public final Function0<Unit> onNavBack;

    /**
     * No null checks are made; a null field makes equals, hashCode or toString throw or print
     * null.
     */
    public RethinkUiState(StateFlow<List<HomeTool.RethinkTool>> tools, StateFlow<Map<String, HomeTool>> flow2, Function1<HomeTool, Unit> toggleBookmarkHandler, Function1<String, Unit> navigateDetailHandler, Function0<Unit> popBackStackHandler) {
        this.tools = tools;
        this.bookMarks = flow2;
        this.toggleToolBookmark = toggleBookmarkHandler;
        this.onNavigateDetail = navigateDetailHandler;
        this.onNavBack = popBackStackHandler;
    }

    @Override
    public boolean equals(Object obj) {
        if(this == obj) {
            return true;
        }
        if(!(obj instanceof RethinkUiState)) {
            return false;
        }
        // Fields are compared in the same order they are folded into hashCode, each through its
        // own equals.
        if(!this.tools.equals(((RethinkUiState)obj).tools)) {
            return false;
        }
        if(!this.bookMarks.equals(((RethinkUiState)obj).bookMarks)) {
            return false;
        }
        if(!this.toggleToolBookmark.equals(((RethinkUiState)obj).toggleToolBookmark)) {
            return false;
        }
        if(!this.onNavigateDetail.equals(((RethinkUiState)obj).onNavigateDetail)) {
            return false;
        }
        if(!this.onNavBack.equals(((RethinkUiState)obj).onNavBack)) {
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        // The hash is (((tools*31 + bookMarks)*31 + toggle)*31 + detail)*31 + navBack, with int
        // overflow wrapping. If every field hashes to 1, this gives 32, then 993, then 30784, then
        // 954305.
        return this.onNavBack.hashCode() + ((this.onNavigateDetail.hashCode() + ((this.toggleToolBookmark.hashCode() + (this.bookMarks.hashCode() + this.tools.hashCode() * 0x1F) * 0x1F) * 0x1F)) * 0x1F);
    }

    @Override
    public String toString() {
        return "RethinkUiState(tools=" + this.tools + ", bookMarks=" + this.bookMarks + ", toggleToolBookmark=" + this.toggleToolBookmark + ", onNavigateDetail=" + this.onNavigateDetail + ", onNavBack=" + this.onNavBack + ")";
    }
}
