/*
 * Static view helpers: a fixed disconnected-state badge, a view's bounds in window coordinates, a
 * null check with a provider message, and directional focus requests. fromFocusDirection and
 * toFocusDirection translate between Android's View focus constants and FocusDirection values, and
 * each is the inverse of the other. That lets the Integer from toFocusDirection feed
 * requestFocusInDirection. As a Clock, it supplies zzod.zza() from provideService.
 */
package app.mood2;

import app.events.Clock;
import app.mood.IconBadge;
import app.mood.IconShape;
import app.mood.MoodFactory;
import app.pkg.ColorUtils;

import android.graphics.Rect;
import android.view.FocusFinder;
import android.view.View;
import android.view.ViewGroup;

import com.google.android.gms.internal.measurement.zzod;

import focus.FocusDirection;
import focus.LocationBuffer;

import geometry.Bounds;

public final class FocusHelpers implements Clock {

    /**
     * A new IconBadge is built on each call from a fixed drawable id, a colour passed through
     * ColorUtils.colorValue, the Fill shape and the tag "disconnected".
     */
    public static final IconBadge createDisconnectedIndicator() {
        IconBadge defaultBadge = MoodFactory.defaultMood;
        IconShape shape = IconShape.Fill;
        long color = ColorUtils.colorValue(4282951678L);
        return new IconBadge(2131231653, color, shape, "disconnected");
    }

    /**
     * Adds width and height to the view's top-left corner in its window, so a view at (10, 20)
     * sized 100 by 50 gives Bounds(10, 20, 110, 70). LocationBuffer.coordinates is shared and
     * overwritten on every call, so it is read straight away.
     */
    public static final Bounds boundsInWindow(View view) {
        int[] location = LocationBuffer.coordinates;
        view.getLocationInWindow(location);
        float left = location[0];
        float top = location[1];
        return new Bounds(left, top, view.getWidth() + left, view.getHeight() + top);
    }

    /**
     * Non-null values pass silently, and null becomes a NullPointerException.
     */
    public static void checkProvided(Object value) {
        if (value == null) {
            throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
        }
    }

    /**
     * A null direction means a plain requestFocus. A ViewGroup that is already focused returns
     * true without a new request. A focusable group that does not hold focus takes the request
     * itself. Otherwise focus goes to the view FocusFinder picks inside the group, or back to the
     * group when none is found. Views that are not groups always take the direction and rect
     * directly.
     */
    public static final boolean requestFocusInDirection(View view, Integer direction, Rect rect) {
        boolean result;
        if (direction == null) {
            result = view.requestFocus();
        } else if (view instanceof ViewGroup) {
            ViewGroup viewGroup = (ViewGroup) view;
            if (!viewGroup.isFocused()) {
                View currentFocus = null;
                if (!viewGroup.isFocusable() || view.hasFocus()) {
                    // An androidx.compose.ui.platform.a_2 view gets the direction and rect itself
                    // instead of a FocusFinder search.
                    if (view instanceof androidx.compose.ui.platform.a_2) {
                        result = view.requestFocus(direction.intValue(), rect);
                    } else if (rect != null) {
                        View nextFromRect = FocusFinder.getInstance().findNextFocusFromRect(viewGroup, rect, direction);
                        result = nextFromRect != null ? nextFromRect.requestFocus(direction.intValue(), rect) : view.requestFocus(direction.intValue(), rect);
                    } else {
                        if (view.hasFocus()) {
                            currentFocus = view.findFocus();
                        }
                        View next = FocusFinder.getInstance().findNextFocus(viewGroup, currentFocus, direction);
                        result = next != null ? next.requestFocus(direction.intValue()) : view.requestFocus(direction.intValue());
                    }
                } else {
                    result = view.requestFocus(direction.intValue(), rect);
                }
            } else {
                result = true;
            }
        } else {
            result = view.requestFocus(direction.intValue(), rect);
        }
        return result;
    }

    /**
     * Maps View.FOCUS_BACKWARD (1), FOCUS_FORWARD (2), FOCUS_LEFT (17), FOCUS_UP (33), FOCUS_RIGHT
     * (66) and FOCUS_DOWN (130) to FocusDirection values, and any other int to null.
     */
    public static final FocusDirection fromFocusDirection(int direction) {
        if (direction == 1) {
            return new FocusDirection(2);
        }
        if (direction == 2) {
            return new FocusDirection(1);
        }
        if (direction == 17) {
            return new FocusDirection(3);
        }
        if (direction == 33) {
            return new FocusDirection(5);
        }
        if (direction == 66) {
            return new FocusDirection(4);
        }
        if (direction == 130) {
            return new FocusDirection(6);
        }
        return null;
    }

    @Override
    public Object provideService() {
        return zzod.zza();
    }

    /**
     * Undoes fromFocusDirection: 5 gives 33, and fromFocusDirection(33) gives 5 again. Values
     * outside 1 to 6 give null.
     */
    public static final Integer toFocusDirection(int direction) {
        if (FocusDirection.isEqual(direction, 5)) {
            return 33;
        }
        if (FocusDirection.isEqual(direction, 6)) {
            return 130;
        }
        if (FocusDirection.isEqual(direction, 3)) {
            return 17;
        }
        if (FocusDirection.isEqual(direction, 4)) {
            return 66;
        }
        if (FocusDirection.isEqual(direction, 1)) {
            return 2;
        }
        return FocusDirection.isEqual(direction, 2) ? 1 : null;
    }

    public static boolean isNullOrEmpty(String string) {
        return string == null || string.length() == 0;
    }
}
