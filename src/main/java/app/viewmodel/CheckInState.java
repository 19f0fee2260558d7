/*
 * Combines b0_2 and k and adds a getter that returns the current h0_2 state.
 */
package app.viewmodel;

import types.enhancement.b0_2;
import types.enhancement.h0_2;

import app.healthconnect.k;

public interface CheckInState extends b0_2, k {
   h0_2 getState();
}
