/*
 * Contract pairing an observable current Friend with a method that takes a Friend.
 */
package app.checkin4;

import app.data.converter.Friend;

import kotlinx.coroutines.flow.StateFlow;

public interface CheckInShareHost {
    StateFlow<Friend> getState();

    void accept(Friend friend);
}
