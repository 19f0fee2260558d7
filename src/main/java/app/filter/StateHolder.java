/*
 * Contract for an object that takes a HasValue listener, exposes a ColorFilter flow and a HasValue
 * flow, and handles ColorFilter events.
 */
package app.filter;

import app.data.converter.ColorFilter;

import app.data.converter.HasValue;

import kotlinx.coroutines.flow.MutableStateFlow;

public interface StateHolder {
    void setListener(HasValue listener);
    MutableStateFlow<ColorFilter> getDescription();
    MutableStateFlow<HasValue> getTitle();
    void handleEvent(ColorFilter event);
}
