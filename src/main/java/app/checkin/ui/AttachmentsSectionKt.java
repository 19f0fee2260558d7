/*
 * Compose function that draws attachment content inside a card with a rounded corner and a tinted
 * colour read from the theme locals. A clickable card is used when onClick is given and not
 * defaulted; otherwise a plain card is used. Bits of $changed are compared to skip work when no
 * input changed, and a restart object is registered so the function can run again with the same
 * arguments.
 */
package app.checkin.ui;

import androidx.compose.ui.Modifier;

import app.theme.AppColors;

import app.theme.AppColorsKt;

import app.theme.AppDimensions;

import app.theme.AppDimensionsKt;

import functions.Function0;

/**
 * Shows attachment content inside a card. The card is clickable when an onClick handler is given,
 * otherwise a plain card is used.
 * @param onClick Optional click handler
 * @param content Content to display within the card
 * @param modifier The modifier to apply to the card
 */
public final class AttachmentsSectionKt {
    /**
     * $changed packs three bits per parameter: 0xe for modifier, 0x70 for onClick and 0x380 for
     * content. Bit 2 of $default marks onClick as left out by the caller.
     */
    public static final void showAttachments(final Modifier modifier, final Function0 onClick, final U0.a_2 content, M0.l_2 composer, final int $changed, final int $default) {
        final M0.n_2 impl = composer.o(-1793719755);
        int $dirty;
        if (($changed & 0xe) == 0) {
            // With no change info from the caller, the modifier is checked here: 4 means changed
            // and 2 means unchanged.
            $dirty = (impl.L(modifier) ? 4 : 2) | $changed;
        } else {
            $dirty = $changed;
        }
        final int onClickDefaulted = $default & 2;
        Function0 clickHandler;
        if (onClickDefaulted != 0) {
            // A defaulted onClick sets both of its bits, so it never blocks skipping.
            $dirty |= 0x30;
            clickHandler = onClick;
        } else if (($changed & 0x70) == 0) {
            clickHandler = onClick;
            $dirty |= impl.k(onClick) ? 32 : 16;
        } else {
            clickHandler = onClick;
        }
        if (($changed & 0x380) == 0) {
            $dirty |= impl.k(content) ? 256 : 128;
        }
        // The mask 0x2db keeps one bit pair per parameter. 146 is 2 + 16 + 128, which means all
        // three are unchanged; only then, and only if impl.r() allows it, is drawing skipped.
        if (($dirty & 0x2db) == 146 && impl.r()) {
            impl.y();
        } else {
            if (onClickDefaulted != 0) {
                // A defaulted onClick becomes null, so the plain-card branch below is taken.
                clickHandler = null;
            }
            if (clickHandler != null) {
                // Each branch opens with its own integer key and closes with V(false); the two
                // must stay paired.
                impl.e(-1234555021);
                // The clickable card takes the handler first and the modifier second, so the flags
                // are swapped. $dirty << 3 & 0x70 moves the modifier bits from 0xe to 0x70, and
                // $dirty >> 3 & 0xe moves the onClick bits from 0x70 to 0xe.
                J0.c0_2.a(clickHandler, modifier, false,
                        A0.f_2.a(((AppDimensions) impl.x(AppDimensionsKt.LocalAppDimensions)).cornerRadius),
                        J0.U_2.a(f1.P_2.b(0.05F, ((AppColors) impl.x(AppColorsKt.LocalAppColors)).cardTint()), 0L, impl, 14),
                        null, null, null,
                        U0.c_2.b(-321343067, impl, new ClickableAttachmentsContent(content, $dirty)), impl,
                        $dirty << 3 & 0x70 | ($dirty >> 3 & 0xe | 0x6000000), 228);
                impl.V(false);
            } else {
                impl.e(-1234554626);
                // Here the modifier is the first argument, so its bits pass through unchanged as
                // $dirty & 0xe.
                J0.c0_2.b(modifier,
                        A0.f_2.a(((AppDimensions) impl.x(AppDimensionsKt.LocalAppDimensions)).cornerRadius),
                        J0.U_2.a(f1.P_2.b(0.05F, ((AppColors) impl.x(AppColorsKt.LocalAppColors)).cardTint()), 0L, impl, 14),
                        null, null,
                        U0.c_2.b(197872991, impl, new AttachmentsContent(content, $dirty)), impl,
                        $dirty & 0xe | 0x30000, 24);
                impl.V(false);
            }
        }
        // The restart object captures the original $changed and $default plus clickHandler.
        // clickHandler may already have been set to null above.
        final M0.N0_2 recomposeScope = impl.X();
        if (recomposeScope != null) {
            recomposeScope.d = new AttachmentsSectionRestart(modifier, clickHandler, content, $changed, $default);
        }
    }
}
