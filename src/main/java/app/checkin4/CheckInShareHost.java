package app.checkin4;

import app.data.converter.Friend;

import state.SharedValue;

public interface CheckInShareHost {
    SharedValue getState();

    void accept(Friend friend);
}
