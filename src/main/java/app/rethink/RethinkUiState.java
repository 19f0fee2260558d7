package app.rethink;

import firebase.HashCombiner;

import org.lanmenia.telviren.screens.home.tools.rethink.ToggleBookmarkHandler;
import org.lanmenia.telviren.screens.home.tools.rethink.NavigateDetailHandler;
import org.lanmenia.telviren.screens.home.tools.rethink.PopBackStackHandler;

import kotlinx.coroutines.flow.StateFlow;

/**
 * Value holder for the rethink screen. Equality and hashing cover all five fields, so states
 * compare equal only when the flows and every handler are equal.
 */
public final class RethinkUiState {
    public final StateFlow tools;
    public final StateFlow bookMarks;
    public final ToggleBookmarkHandler toggleToolBookmark;
    public final NavigateDetailHandler onNavigateDetail;
    public final PopBackStackHandler onNavBack;

    public RethinkUiState(StateFlow tools, StateFlow flow2, ToggleBookmarkHandler toggleBookmarkHandler, NavigateDetailHandler navigateDetailHandler, PopBackStackHandler popBackStackHandler) {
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
        // Fields are compared without null checks, so a state built with any null argument throws
        // NullPointerException here or in hashCode.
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
        // This follows the 31-multiplier pattern over the fields in declaration order. Any field
        // added to or removed from equals must change here too, so equal states keep equal hashes.
        return this.onNavBack.hashCode() + ((this.onNavigateDetail.hashCode() + ((this.toggleToolBookmark.hashCode() + HashCombiner.combine(this.bookMarks, this.tools.hashCode() * 0x1F, 0x1F)) * 0x1F)) * 0x1F);
    }

    @Override
    public String toString() {
        return "RethinkUiState(tools=" + this.tools + ", bookMarks=" + this.bookMarks + ", toggleToolBookmark=" + this.toggleToolBookmark + ", onNavigateDetail=" + this.onNavigateDetail + ", onNavBack=" + this.onNavBack + ")";
    }
}
