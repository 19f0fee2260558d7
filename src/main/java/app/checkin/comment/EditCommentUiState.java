/*
 * Value holder for the edit-comment screen: a StateFlow of CheckInAndDetails plus the
 * save-description and back functions, all set once at construction. equals, hashCode and toString
 * cover the three fields in the same order. Two states with equal flows and equal functions
 * therefore compare and hash alike.
 */
package app.checkin.comment;

import kotlinx.coroutines.flow.StateFlow;
import org.lanmenia.telviren.data.local.entity.CheckInAndDetails;

import org.lanmenia.telviren.screens.home.checkin.detail.edit.comment.OnSaveDescriptionFunction;
import org.lanmenia.telviren.screens.home.checkin.detail.edit.comment.PopBackStackFunction;

public final class EditCommentUiState {
    public final StateFlow<CheckInAndDetails> checkIn;
    public final OnSaveDescriptionFunction onSaveDescription;
    public final PopBackStackFunction onBackClick;

    public EditCommentUiState(StateFlow<CheckInAndDetails> checkIn, OnSaveDescriptionFunction onSaveDescriptionFunction, PopBackStackFunction popBackStackFunction) {
        this.checkIn = checkIn;
        this.onSaveDescription = onSaveDescriptionFunction;
        this.onBackClick = popBackStackFunction;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof EditCommentUiState)) {
            return false;
        }
        EditCommentUiState editCommentUiState = (EditCommentUiState) obj;
        StateFlow otherCheckIn = editCommentUiState.checkIn;
        // Compares field by field and returns at the first mismatch; every field is dereferenced,
        // so all three must be non-null.
        if (!this.checkIn.equals(otherCheckIn)) {
            return false;
        }
        if (!this.onSaveDescription.equals(editCommentUiState.onSaveDescription)) {
            return false;
        }
        return this.onBackClick.equals(editCommentUiState.onBackClick);
    }

    @Override
    public final int hashCode() {
        // Equals (checkIn*31 + onSaveDescription)*31 + onBackClick over the field hashes, with int
        // wraparound; hashes 1, 2 and 3 give (31+2)*31+3 = 1026.
        return this.onBackClick.hashCode() + ((this.onSaveDescription.hashCode() + (this.checkIn.hashCode() * 31)) * 31);
    }

    @Override
    public final String toString() {
        return "EditCommentUiState(checkIn=" + this.checkIn + ", onSaveDescription=" + this.onSaveDescription + ", onBackClick=" + this.onBackClick + ")";
    }
}
