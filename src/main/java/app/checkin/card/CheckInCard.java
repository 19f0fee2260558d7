package app.checkin.card;

import J0.c0_2;

import M0.N0_2;

import kotlin.collections.CollectionsKt;

import app.util.MoodIconResolver;

import android.content.Context;
import android.net.Uri;

import androidx.compose.ui.platform.AndroidCompositionLocals_androidKt;

import java.util.List;

import org.lanmenia.telviren.data.local.entity.CheckInAndDetails;

import z6.s_2;

public final class CheckInCard {

    /** Default value for contentStartPadding */
    public static final float largeSpacing;

    static {
        largeSpacing = 40;
    }

    /**
     * Renders the check-in card with its photo and moods
     *
     * @param checkInUi The check-in data to display (may be null)
     * @param modifier Modifier for the card content
     * @param content Composable content to render
     */
    public static final void CheckInCardContent(
        final CheckInAndDetails checkInUi,
        androidx.compose.ui.d_2 modifier,
        PhotoBackground background,
        float contentStartPadding,
        boolean useBackPressDispatcher,
        U0.a_2 content,
        M0.l_2 composer,
        final int $changed,
        final int $default
    ) {
            // Opens a restart group; it must stay paired with the endRestartGroup call at the end,
            // on both the skip and render paths.
            M0.n_2 $composer = composer.o(380965589);
            int $dirty2;
            // Each parameter owns a 3-bit slot in $dirty: 4 means changed and 2 means unchanged,
            // shifted per slot (modifier 32/16, background 256/128, padding 2048/1024, content
            // 131072/65536).
            if (($changed & 0xe) == 0) {
                $dirty2 = ($composer.L(checkInUi) ? 4 : 2) | $changed;
            } else {
                $dirty2 = $changed;
            }
            if (($changed & 0x70) == 0) {
                $dirty2 |= ($composer.L(modifier) ? 32 : 16);
            }
            if (($changed & 0x380) == 0) {
                $dirty2 |= ($composer.L(background) ? 256 : 128);
            }
            int paddingDefault = $default & 8;
            if (paddingDefault != 0) {
                // A defaulted padding is marked static so it never forces recomposition.
                $dirty2 |= 0xc00;
            } else if (($changed & 0x1c00) == 0) {
                $dirty2 |= ($composer.g(contentStartPadding) ? 2048 : 1024);
            }
            // 0x6000 marks useBackPressDispatcher's slot as static, so its value is never
            // compared.
            int $dirty = $dirty2 | 0x6000;
            if ((0x70000 & $changed) == 0) {
                $dirty |= ($composer.k(content) ? 131072 : 65536);
            }
            // 0x12492 is the all-unchanged pattern across the checked slots; skip only when it
            // matches and the composer allows skipping.
            if ((0x5b6db & $dirty) == 74898 && $composer.r()) {
                $composer.y();
            } else {
                if (paddingDefault != 0) {
                    // The default is applied only after the skip check, so a skipped pass keeps
                    // the earlier value.
                    contentStartPadding = largeSpacing;
                }
                Context context = (Context) $composer.x(AndroidCompositionLocals_androidKt.b_5);

                // Validate image exists before displaying
                boolean checkInChanged = $composer.L(checkInUi);
                // Remembered slot: the URI is rebuilt only when checkInUi changes or on first
                // composition, and is null when there is no check-in or its image is missing.
                Object cachedImageUri = $composer.f();
                Object empty = M0.l_2.a_2.a;
                if (checkInChanged || cachedImageUri == empty) {
                    cachedImageUri = checkInUi != null && checkInUi.checkImageExists(context)
                            ? Uri.parse(checkInUi.getCheckIn().getPhotoUri())
                            : null;
                    $composer.F(cachedImageUri);
                }
                Uri validatedImageUri = (Uri) cachedImageUri;

            // The second remembered slot needs its own change check; the order of these slot reads
            // must not change.
            boolean moodsChanged = $composer.L(checkInUi);
            Object cachedMoods = $composer.f();
            if (moodsChanged || cachedMoods == empty) {
                List listMoods;
                // A null check-in or a null mood list falls back to CollectionsKt.emptyList().
                if (checkInUi == null || (listMoods = checkInUi.getListMoods()) == null) {
                    listMoods = CollectionsKt.emptyList();
                }
                cachedMoods = listMoods;
                $composer.F(cachedMoods);
            }
            List list = (List) cachedMoods;

            int moodIconId = MoodIconResolver.resolveMoodIcon(list, $composer);
            z6.n_2 moodIcon = Gd.k.x(new s_2(moodIconId), $composer);
            // contentStartPadding also drives the shape, so the default gives 40.
            A0.e_2 shape = A0.f_2.a(contentStartPadding);
            // The caller's value is discarded; both the content lambda and the restart lambda
            // receive false.
            useBackPressDispatcher = false;

                // modifier's change bits are shifted down into the callee's first slot.
                c0_2.b(
                    modifier,
                    shape,
                    null,
                    null,
                    null,
                    U0.c_2.b(-292263993, $composer, new CheckInCardContentLambda(validatedImageUri, list, false, background, $dirty, content, moodIcon)),
                    $composer,
                    $dirty >> 3 & 0xe | 0x30000,
                    28
                );
            }
        N0_2 endRestartGroup = $composer.X();
        if (endRestartGroup != null) {
            // Recomposition re-invokes this function with the same arguments and flags.
            endRestartGroup.d = new CheckInCardLambda(checkInUi, modifier, background, contentStartPadding, useBackPressDispatcher, content, $changed, $default);
        }
    }
}
