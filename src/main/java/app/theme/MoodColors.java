package app.theme;

import G0.A_2;
import M0.B0_2;
import M0.C1_2;
import f1.P_2;

/**
 * Holds one theme's colors. The constructor takes 27 positional longs of one type, so swapping two
 * arguments still compiles and silently moves a color to the wrong role.
 */
public final class MoodColors {
    public final B0_2 background$delegate;
    public final B0_2 surfaceA$delegate;
    public final B0_2 surfaceB$delegate;
    public final B0_2 surface$delegate;
    public final B0_2 container$delegate;
    public final B0_2 onSurface$delegate;
    public final B0_2 surfaceVariant$delegate;
    public final B0_2 primaryText$delegate;
    public final B0_2 secondaryText$delegate;
    public final B0_2 outline$delegate;
    public final B0_2 accentEnd$delegate;
    public final B0_2 primaryContainer$delegate;
    public final B0_2 tertiaryContainer$delegate;
    public final B0_2 errorContainer$delegate;

    /**
     * Only fourteen of these colors are kept in fields and readable afterwards.
     */
    public MoodColors(long background, long surfaceA, long surfaceB, long surface, long surfaceContainer, long onSurface, long surfaceVariant, long primaryText, long secondaryText, long outline, long accentStart, long accentEnd, long accentSecondary, long primary, long onPrimary, long primaryContainer, long secondary, long onSecondary, long tertiary, long tertiaryContainer, long onTertiary, long error, long onError, long errorContainer, long onErrorContainer, long scrim, long shadow) {
        P_2 backgroundColor = new P_2(background);
        // One policy instance is shared by every color holder built below.
        C1_2 policy = C1_2.a;
        // Background is wrapped in P_2 first and goes through a different call from the rest,
        // which take the raw long.
        this.background$delegate = Gd.h_2.i(backgroundColor, policy);
        this.surfaceA$delegate = A_2.b(surfaceA, policy);
        this.surfaceB$delegate = A_2.b(surfaceB, policy);
        this.surface$delegate = A_2.b(surface, policy);
        this.container$delegate = A_2.b(surfaceContainer, policy);
        this.onSurface$delegate = A_2.b(onSurface, policy);
        this.surfaceVariant$delegate = A_2.b(surfaceVariant, policy);
        this.primaryText$delegate = A_2.b(primaryText, policy);
        this.secondaryText$delegate = A_2.b(secondaryText, policy);
        this.outline$delegate = A_2.b(outline, policy);
        // States for the remaining colors are created but not kept.
        A_2.b(accentStart, policy);
        this.accentEnd$delegate = A_2.b(accentEnd, policy);
        A_2.b(accentSecondary, policy);
        A_2.b(primary, policy);
        A_2.b(onPrimary, policy);
        this.primaryContainer$delegate = A_2.b(primaryContainer, policy);
        A_2.b(secondary, policy);
        A_2.b(onSecondary, policy);
        A_2.b(tertiary, policy);
        this.tertiaryContainer$delegate = A_2.b(tertiaryContainer, policy);
        A_2.b(onTertiary, policy);
        A_2.b(error, policy);
        A_2.b(onError, policy);
        this.errorContainer$delegate = A_2.b(errorContainer, policy);
        A_2.b(onErrorContainer, policy);
        A_2.b(scrim, policy);
        A_2.b(shadow, policy);
    }

    /**
     * Each getter reads its holder through getValue on every call and unwraps field a; no getter
     * caches the long.
     */
    public final long getPrimaryText() {
        return ((P_2) this.primaryText$delegate.getValue()).a;
    }

    public final long getTertiaryContainer() {
        return ((P_2) this.tertiaryContainer$delegate.getValue()).a;
    }

    public final long getSurface() {
        return ((P_2) this.surface$delegate.getValue()).a;
    }

    public final long getContainer() {
        return ((P_2) this.container$delegate.getValue()).a;
    }

    public final long getOnSurface() {
        return ((P_2) this.onSurface$delegate.getValue()).a;
    }

    public final long getPrimaryContainer() {
        return ((P_2) this.primaryContainer$delegate.getValue()).a;
    }

    public final long getSecondaryText() {
        return ((P_2) this.secondaryText$delegate.getValue()).a;
    }

    public final long getBackground() {
        return ((P_2) this.background$delegate.getValue()).a;
    }

    public final long getErrorContainer() {
        return ((P_2) this.errorContainer$delegate.getValue()).a;
    }

    public final long getSurfaceB() {
        return ((P_2) this.surfaceB$delegate.getValue()).a;
    }

    public final long getSurfaceA() {
        return ((P_2) this.surfaceA$delegate.getValue()).a;
    }

    public final long getAccentEnd() {
        return ((P_2) this.accentEnd$delegate.getValue()).a;
    }
}
