/*
 * Static helpers together with Clock and EventLogger implementations: a fixed disengaged-state
 * badge, a %s formatter that does not fail on a bad argument, hash smearing, a debug line for
 * skipped analytics events, and a service taken from zzmz.zzf().
 */
package app.mood2;

import app.analytics.EventLogger;
import app.events.Clock;
import app.mood.IconBadge;
import app.mood.IconShape;
import app.mood.MoodFactory;
import app.pkg.ColorUtils;

import android.os.Bundle;
import android.util.Log;

import com.google.android.gms.internal.measurement.zzmz;

import java.util.logging.Level;
import java.util.logging.Logger;

import text.StringBuilders;

public final class LoggingHelpers implements Clock, EventLogger {
    public static final IconBadge createDisengagedIndicator() {
        IconBadge defaultBadge = MoodFactory.defaultMood;
        IconShape shape = IconShape.Fill;
        long color = ColorUtils.colorValue(4281585151L);
        return new IconBadge(2131231657, color, shape, "disengaged");
    }

    /**
     * Every argument is turned into a string first, and the strings are written back into args,
     * which changes the caller's array. A null argument becomes "null". A toString that throws is
     * logged at WARNING and replaced by "<class@hexIdentity threw ExceptionClass>". A null
     * template becomes "null".
     */
    public static String lenientFormat(String template, Object... args) {
        int length;
        String text;
        String format = String.valueOf(template);
        int index = 0;
        for (int i = 0; i < args.length; i++) {
            Object arg = args[i];
            if (arg == null) {
                text = "null";
            } else {
                try {
                    text = arg.toString();
                } catch (Exception e) {
                    String objectName = arg.getClass().getName() + '@' + Integer.toHexString(System.identityHashCode(arg));
                    Logger.getLogger("com.google.common.base.Strings").log(Level.WARNING, "Exception during lenientFormat for ".concat(objectName), e);
                    text = StringBuilders.create("<", objectName, " threw ") + e.getClass().getName() + '>';
                }
            }
            args[i] = text;
        }
        // Reserves about 16 characters per argument on top of the template length.
        int capacity = format.length() + (args.length * 16);
        StringBuilder builder = new StringBuilder(capacity);
        int start = 0;
        // Replaces each "%s" in order with the next argument.
        while (true) {
            length = args.length;
            if (index >= length) {
                break;
            }
            int placeholder = format.indexOf("%s", start);
            if (placeholder == -1) {
                break;
            }
            builder.append(format, start, placeholder);
            builder.append(args[index]);
            start = placeholder + 2;
            index++;
        }
        // Copies the template text after the last used placeholder. Surplus placeholders stay
        // literal, so ("a %s b %s", 1) gives "a 1 b %s". Surplus arguments are listed in brackets,
        // so ("x %s", 1, 2) gives "x 1 [2]".
        builder.append(format, start, format.length());
        if (index < length) {
            builder.append(" [");
            builder.append(args[index]);
            while (true) {
                int next = index + 1;
                if (next >= args.length) {
                    break;
                }
                builder.append(", ");
                builder.append(args[next]);
                index = next;
            }
            builder.append(']');
        }
        return builder.toString();
    }

    // Spreads the bits of a hash code with multiply and rotate steps.
    public static int smearHash(int hashCode) {
        return (int) (461845907 * Integer.rotateLeft((int) (-862048943 * hashCode), 15));
    }

    /**
     * A null value hashes as 0, and smearHash(0) stays 0 because both multiplies and the rotation
     * keep zero.
     */
    public static int smearedHash(Object value) {
        return smearHash(value == null ? 0 : value.hashCode());
    }

    @Override
    public void logSkippedEvent(Bundle bundle) {
        if (Log.isLoggable("FirebaseCrashlytics", 3)) {
            Log.d("FirebaseCrashlytics", "Skipping logging Crashlytics event to Firebase, no Firebase Analytics", null);
        }
    }

    @Override
    public Object provideService() {
        return zzmz.zzf();
    }
}
