/*
 * A Compose card that shows a check-in with its photo and a mood animation. It records which
 * parameters changed, skips the whole body when nothing changed and the composer allows skipping,
 * and otherwise remembers a checked photo Uri and the mood list, both recomputed only when the
 * check-in changes. The moods choose a Lottie animation through MoodIconResolver, and the card
 * body is handed to CheckInCardContentLambda. A restart lambda holding the same arguments is
 * registered so the group can recompose on its own.
 */
package app.checkin.card;

import androidx.compose.material3.CardKt;

import androidx.compose.runtime.ScopeUpdateScope;

import kotlin.collections.CollectionsKt;

import app.util.MoodIconResolver;

import android.content.Context;
import android.net.Uri;

import androidx.compose.ui.platform.AndroidCompositionLocals_androidKt;

import java.util.List;

import org.lanmenia.telviren.data.local.entity.CheckInAndDetails;

import com.airbnb.lottie.compose.LottieCompositionSpec;
import com.airbnb.lottie.compose.LottieCompositionResult;
import com.airbnb.lottie.compose.RememberLottieCompositionKt;
import androidx.compose.foundation.shape.RoundedCornerShape;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.runtime.internal.ComposableLambdaKt;
import app.theme.ThemeJvm;

public final class CheckInCard {

    /** Default value for contentStartPadding */
    public static final float largeSpacing;

    static {
        // Used as contentStartPadding when the caller leaves that parameter at its default.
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
        androidx.compose.ui.Modifier modifier,
        PhotoBackground background,
        float contentStartPadding,
        boolean useBackPressDispatcher,
        ComposableLambda content,
        Composer composer,
        final int $changed,
        final int $default
    ) {
            // Opens a restart group so this call can be recomposed alone; endRestartGroup must
            // close it on both the skip and the render path.
            Composer $composer = composer.startRestartGroup(380965589);
            int $dirty2;
            if (($changed & 0xe) == 0) {
                // Each parameter owns a 3-bit slot; when the caller left it undecided, the
                // composer is asked and records different (4) or same (2).
                $dirty2 = ($composer.changed(checkInUi) ? 4 : 2) | $changed;
            } else {
                $dirty2 = $changed;
            }
            if (($changed & 0x70) == 0) {
                $dirty2 |= ($composer.changed(modifier) ? 32 : 16);
            }
            if (($changed & 0x380) == 0) {
                $dirty2 |= ($composer.changed(background) ? 256 : 128);
            }
            // Bit 8 of $default flags contentStartPadding as defaulted; 0xc00 then marks its slot
            // static, so it never forces recomposition.
            int paddingDefault = $default & 8;
            if (paddingDefault != 0) {
                $dirty2 |= 0xc00;
            } else if (($changed & 0x1c00) == 0) {
                $dirty2 |= ($composer.changed(contentStartPadding) ? 2048 : 1024);
            }
            // 0x6000 marks the useBackPressDispatcher slot static without asking the composer, so
            // a change to that boolean alone doesn't prevent skipping.
            int $dirty = $dirty2 | 0x6000;
            if ((0x70000 & $changed) == 0) {
                $dirty |= ($composer.changedInstance(content) ? 131072 : 65536);
            }
            // The test passes only when bit 0 is clear and every slot reads same or static (lowest
            // bit set, highest bit clear); then the previous output is reused.
            if ((0x5b6db & $dirty) == 74898 && $composer.getSkipping()) {
                $composer.skipToGroupEnd();
            } else {
                if (paddingDefault != 0) {
                    // The default padding is resolved only after the skip test, so the skip test
                    // always sees the flag rather than the value.
                    contentStartPadding = largeSpacing;
                }
                Context context = $composer.consume(AndroidCompositionLocals_androidKt.getLocalContext());

                // Validate image exists before displaying
                boolean checkInChanged = $composer.changed(checkInUi);
                Object cachedImageUri = $composer.rememberedValue();
                Object empty = Composer.Companion.getEmpty();
                // Recomputed on first composition or when the check-in changes, so
                // checkImageExists doesn't run on every recomposition; a null check-in or a
                // missing image stores null.
                if (checkInChanged || cachedImageUri == empty) {
                    cachedImageUri = checkInUi != null && checkInUi.checkImageExists(context)
                            ? Uri.parse(checkInUi.getCheckIn().getPhotoUri())
                            : null;
                    $composer.updateRememberedValue(cachedImageUri);
                }
                Uri validatedImageUri = (Uri) cachedImageUri;

            // The composer hands back remembered values in call order, so this pair must stay
            // after the photo pair.
            boolean moodsChanged = $composer.changed(checkInUi);
            Object cachedMoods = $composer.rememberedValue();
            if (moodsChanged || cachedMoods == empty) {
                List listMoods;
                // A null check-in or a null mood list falls back to CollectionsKt.emptyList().
                if (checkInUi == null || (listMoods = checkInUi.getListMoods()) == null) {
                    listMoods = CollectionsKt.emptyList();
                }
                cachedMoods = listMoods;
                $composer.updateRememberedValue(cachedMoods);
            }
            List list = (List) cachedMoods;

            // The resolved raw resource id is turned into a remembered Lottie composition for the
            // card body.
            int moodIconId = MoodIconResolver.resolveMoodIcon(list, $composer, 0);
            LottieCompositionResult moodIcon = RememberLottieCompositionKt.rememberLottieComposition(LottieJvm.rawRes(moodIconId), null, null, null, null, null, $composer, 0, 62);
            // In the Card call below, $dirty >> 3 & 0xe moves the modifier's slot into Card's
            // first slot, and 0x30000 marks the content lambda static.
            RoundedCornerShape shape = ThemeJvm.roundedCornerShape(contentStartPadding);
            // The caller's value is kept; both the content lambda and the restart lambda
            // receive it.

                CardKt.Card(
                    modifier,
                    shape,
                    null,
                    null,
                    null,
                    (kotlin.jvm.functions.Function3) ComposableLambdaKt.composableLambda($composer, -292263993, true, new CheckInCardContentLambda(validatedImageUri, list, useBackPressDispatcher, background, $dirty, content, moodIcon)),
                    $composer,
                    $dirty >> 3 & 0xe | 0x30000,
                    28
                );
            }
        ScopeUpdateScope endRestartGroup = $composer.endRestartGroup();
        if (endRestartGroup != null) {
            // A non-null scope gets a lambda with the caller's original arguments and flags, so a
            // restart re-resolves the default padding the same way.
            endRestartGroup.updateScope(new CheckInCardLambda(checkInUi, modifier, background, contentStartPadding, useBackPressDispatcher, content, $changed, $default));
        }
    }
}
