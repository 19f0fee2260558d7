/*
 * Holds a screen's colour set as Compose snapshot states built from 27 colour longs passed in a
 * fixed order. Fourteen of them are kept in public final fields, and each kept one has a getter
 * that reads the state and unboxes the Long it holds. Because the colours live in snapshot state,
 * composables that call a getter are tracked and recompose when that state is given a new, unequal
 * value.
 */
package app.theme;

import androidx.compose.runtime.SnapshotMutationPolicy;
import androidx.compose.runtime.SnapshotStateKt;
import androidx.compose.runtime.MutableState;

public class MoodColors {
    /**
     * The field references are final, but the states they hold are mutable and public, so any
     * holder of an instance can replace a colour; the getters always report the current value.
     */
    public final MutableState background$delegate;
    public final MutableState surfaceA$delegate;
    public final MutableState surfaceB$delegate;
    public final MutableState surface$delegate;
    public final MutableState container$delegate;
    public final MutableState onSurface$delegate;
    public final MutableState surfaceVariant$delegate;
    public final MutableState primaryText$delegate;
    public final MutableState secondaryText$delegate;
    public final MutableState outline$delegate;
    public final MutableState accentEnd$delegate;
    public final MutableState primaryContainer$delegate;
    public final MutableState tertiaryContainer$delegate;
    public final MutableState errorContainer$delegate;

    /**
     * All 27 parameters are plain longs, so swapping two arguments at a Java call site still
     * compiles and silently changes colours; match the declared order exactly.
     */
    public MoodColors(long background, long surfaceA, long surfaceB, long surface, long surfaceContainer, long onSurface, long surfaceVariant, long primaryText, long secondaryText, long outline, long accentStart, long accentEnd, long accentSecondary, long primary, long onPrimary, long primaryContainer, long secondary, long onSecondary, long tertiary, long tertiaryContainer, long onTertiary, long error, long onError, long errorContainer, long onErrorContainer, long scrim, long shadow) {
        Long backgroundColor = background;
        // One structural-equality policy serves every state, so setting a colour equal to the
        // current value is not counted as a change and triggers no recomposition.
        SnapshotMutationPolicy policy = SnapshotStateKt.structuralEqualityPolicy();
        // Background is boxed first and goes through a different call from the rest,
        // which take the raw long.
        this.background$delegate = SnapshotStateKt.mutableStateOf(backgroundColor, policy);
        // Passing the raw long to the generic mutableStateOf autoboxes it, so every state holds a
        // Long, which is what the getters cast to.
        this.surfaceA$delegate = SnapshotStateKt.mutableStateOf(surfaceA, policy);
        this.surfaceB$delegate = SnapshotStateKt.mutableStateOf(surfaceB, policy);
        this.surface$delegate = SnapshotStateKt.mutableStateOf(surface, policy);
        this.container$delegate = SnapshotStateKt.mutableStateOf(surfaceContainer, policy);
        this.onSurface$delegate = SnapshotStateKt.mutableStateOf(onSurface, policy);
        this.surfaceVariant$delegate = SnapshotStateKt.mutableStateOf(surfaceVariant, policy);
        this.primaryText$delegate = SnapshotStateKt.mutableStateOf(primaryText, policy);
        this.secondaryText$delegate = SnapshotStateKt.mutableStateOf(secondaryText, policy);
        this.outline$delegate = SnapshotStateKt.mutableStateOf(outline, policy);
        // States for the remaining colors are created but not kept.
        SnapshotStateKt.mutableStateOf(accentStart, policy);
        // Of the three accent colours only accentEnd gets a field and a getter; accentStart and
        // accentSecondary cannot be read back.
        this.accentEnd$delegate = SnapshotStateKt.mutableStateOf(accentEnd, policy);
        SnapshotStateKt.mutableStateOf(accentSecondary, policy);
        SnapshotStateKt.mutableStateOf(primary, policy);
        SnapshotStateKt.mutableStateOf(onPrimary, policy);
        this.primaryContainer$delegate = SnapshotStateKt.mutableStateOf(primaryContainer, policy);
        SnapshotStateKt.mutableStateOf(secondary, policy);
        SnapshotStateKt.mutableStateOf(onSecondary, policy);
        SnapshotStateKt.mutableStateOf(tertiary, policy);
        this.tertiaryContainer$delegate = SnapshotStateKt.mutableStateOf(tertiaryContainer, policy);
        SnapshotStateKt.mutableStateOf(onTertiary, policy);
        SnapshotStateKt.mutableStateOf(error, policy);
        SnapshotStateKt.mutableStateOf(onError, policy);
        this.errorContainer$delegate = SnapshotStateKt.mutableStateOf(errorContainer, policy);
        SnapshotStateKt.mutableStateOf(onErrorContainer, policy);
        SnapshotStateKt.mutableStateOf(scrim, policy);
        SnapshotStateKt.mutableStateOf(shadow, policy);
    }

    /**
     * A read inside composition subscribes the caller to this one state only, so changing another
     * colour does not invalidate it.
     */
    public final long getPrimaryText() {
        return (Long) this.primaryText$delegate.getValue();
    }

    public final long getTertiaryContainer() {
        return (Long) this.tertiaryContainer$delegate.getValue();
    }

    public final long getSurface() {
        return (Long) this.surface$delegate.getValue();
    }

    public final long getContainer() {
        return (Long) this.container$delegate.getValue();
    }

    public final long getOnSurface() {
        return (Long) this.onSurface$delegate.getValue();
    }

    public final long getPrimaryContainer() {
        return (Long) this.primaryContainer$delegate.getValue();
    }

    public final long getSecondaryText() {
        return (Long) this.secondaryText$delegate.getValue();
    }

    /**
     * Returns a long like the others even though its state was created from an explicitly boxed
     * value; both paths end up holding a Long.
     */
    public final long getBackground() {
        return (Long) this.background$delegate.getValue();
    }

    public final long getErrorContainer() {
        return (Long) this.errorContainer$delegate.getValue();
    }

    public final long getSurfaceB() {
        return (Long) this.surfaceB$delegate.getValue();
    }

    public final long getSurfaceA() {
        return (Long) this.surfaceA$delegate.getValue();
    }

    public final long getAccentEnd() {
        return (Long) this.accentEnd$delegate.getValue();
    }

    public final long getSurfaceVariant() {
        return (Long) this.surfaceVariant$delegate.getValue();
    }

    public final long getOutline() {
        return (Long) this.outline$delegate.getValue();
    }
}
