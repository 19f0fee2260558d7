/*
 * Composable that draws a check-in card with a reaction area. It resolves a default background and
 * text holder, and remembers whether the check-in has a comment and what its tag list is. It turns
 * the holder's collected state into a boolean expanded flag and launches
 * CheckInReactionCardContinuation to expand the text whenever the comment changes. All of this
 * goes to CheckInCard.CheckInCardContent with a CheckInReactionCardContent lambda as the body. On
 * exit it registers CheckInReactionCardRestart, so the composer can run it again with the same
 * arguments.
 */
package app.checkin.ui2;

import app.checkin.card.CheckInCard;
import app.checkin.card.PhotoBackground;
import app.expandabletext.ExpandState;
import app.expandabletext.ExpandableTextKt;
import app.expandabletext.TextFieldStateHolder;
import androidx.compose.runtime.SnapshotStateKt;
import androidx.compose.runtime.ScopeUpdateScope;
import androidx.compose.runtime.EffectsKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.internal.ComposableLambdaKt;
import androidx.compose.ui.unit.TextUnitKt;
import androidx.compose.runtime.MutableState;
import androidx.compose.runtime.State;

import java.util.List;

import org.lanmenia.telviren.data.local.entity.CheckInAndDetails;
import org.lanmenia.telviren.data.local.entity.CheckInKt;
import kotlin.jvm.functions.Function0;

public final class CheckInReactionCardKt {
    public static final float CHECK_IN_MIN_HEIGHT = 60;
    public static final float CHECK_IN_PADDING = 40;
    public static final long CHECK_IN_TEXT_SIZE;

    static {
        // getSp is a function call rather than a constant expression, so the value is assigned
        // when the class loads.
        CHECK_IN_TEXT_SIZE = TextUnitKt.getSp(26);
    }

    public static final void CheckInReactionCard(final String comment, final CheckInAndDetails checkIn, final androidx.compose.ui.Modifier modifier, final Function0<Float> state, final boolean isLoading, PhotoBackground photoBackground, TextFieldStateHolder textFieldStateHolder, Composer composer, final int i) {
        PhotoBackground photoBackground2;
        TextFieldStateHolder textFieldStateHolder2;
        Composer composerImplStartRestartGroup = composer.startRestartGroup(-976867174);
        // Builds the change mask i3. For each of the first five parameters whose slot in i is
        // zero, the composer is asked whether the value changed, and one of two flags is or-ed in;
        // slots the caller already filled are kept as given.
        int i3 = (i & 14) == 0 ? i | (composerImplStartRestartGroup.changed(comment) ? 4 : 2) : i;
        if ((i & 112) == 0) {
            i3 |= composerImplStartRestartGroup.changed(checkIn) ? 32 : 16;
        }
        if ((i & 896) == 0) {
            i3 |= composerImplStartRestartGroup.changed(modifier) ? 256 : 128;
        }
        if ((i & 7168) == 0) {
            i3 |= composerImplStartRestartGroup.changedInstance(state) ? 2048 : 1024;
        }
        if ((i & 57344) == 0) {
            i3 |= composerImplStartRestartGroup.changed(isLoading) ? 16384 : 8192;
        }
        i3 |= 720896;
        // Nothing changed: skip the group and keep the passed values
        if ((2995931 & i3) == 599186 && composerImplStartRestartGroup.getSkipping()) {
            composerImplStartRestartGroup.skipToGroupEnd();
            photoBackground2 = photoBackground;
            textFieldStateHolder2 = textFieldStateHolder;
        } else {
            composerImplStartRestartGroup.startDefaults();
            int i4;
            // When bit 0 of i is set and the composer still holds valid defaults, the passed
            // background and holder are reused as they are.
            if ((i & 1) != 0 && !composerImplStartRestartGroup.getDefaultsInvalid()) {
                composerImplStartRestartGroup.skipToGroupEnd();
                photoBackground2 = photoBackground;
                textFieldStateHolder2 = textFieldStateHolder;
                i4 = i3 & -3670017;
            } else {
                PhotoBackground.Normal normal = PhotoBackground.Normal.INSTANCE;
                // Called on every default pass, whether or not a holder was passed, so the
                // remembered holder keeps the same slot each time.
                textFieldStateHolder2 = ExpandableTextKt.rememberExpandableState(composerImplStartRestartGroup, 0);
                i4 = i3 & -3670017;
                photoBackground2 = normal;
                // A caller's own background or holder stands; null takes the default
                if (photoBackground != null) photoBackground2 = photoBackground;
                if (textFieldStateHolder != null) textFieldStateHolder2 = textFieldStateHolder;
            }
            composerImplStartRestartGroup.endDefaults();
            int i5 = i4 >> 3;
            // Recomputed only when checkIn changes or the slot is still empty. A comment "" has
            // length 0 and gives false; any other text gives true.
            boolean zChanged = composerImplStartRestartGroup.changed(checkIn);
            Object next = composerImplStartRestartGroup.rememberedValue();
            Object composerEmpty = Composer.Companion.getEmpty();
            Object obj = next;
            if (zChanged || next == composerEmpty) {
                final boolean nonEmpty = checkIn.getCheckIn().getComment().length() > 0;
                composerImplStartRestartGroup.updateRememberedValue(nonEmpty);
                obj = nonEmpty;
            }
            final boolean hasComment = ((Boolean) obj).booleanValue();
            // The tag list is cached the same way and keyed on checkIn, so
            // CheckInKt.getCheckInTags runs once per distinct check-in.
            boolean zChanged2 = composerImplStartRestartGroup.changed(checkIn);
            Object next2 = composerImplStartRestartGroup.rememberedValue();
            if (zChanged2 || next2 == composerEmpty) {
                next2 = CheckInKt.getCheckInTags(checkIn);
                composerImplStartRestartGroup.updateRememberedValue(next2);
            }
            final List list = (List) next2;
            // Collecting the flow makes this function recompose whenever the holder's state emits.
            final State stateCollectAsState = SnapshotStateKt.collectAsState(textFieldStateHolder2.state, null, composerImplStartRestartGroup, 8, 1);
            // Rebuilt whenever the collected value changes: any state other than Collapsed gives
            // true. The MutableState is created anew rather than updated, so a change written
            // through it lasts only until the next emission.
            boolean zChanged3 = composerImplStartRestartGroup.changed(stateCollectAsState.getValue());
            Object next3 = composerImplStartRestartGroup.rememberedValue();
            if (zChanged3 || next3 == composerEmpty) {
                ExpandState value = (ExpandState) stateCollectAsState.getValue();
                next3 = SnapshotStateKt.mutableStateOf(!value.equals(ExpandState.Collapsed.INSTANCE), SnapshotStateKt.structuralEqualityPolicy());
                composerImplStartRestartGroup.updateRememberedValue(next3);
            }
            final MutableState mutableState = (MutableState) next3;
            String checkInComment = checkIn.getCheckIn().getComment();
            // Keyed on the comment text, so the holder is forced to Expanded on first show and on
            // each comment change, not on every recomposition.
            EffectsKt.LaunchedEffect(checkInComment, new CheckInReactionCardContinuation(textFieldStateHolder2, null), composerImplStartRestartGroup, 0);
            // Passes checkIn, the modifier and the resolved background. The content lambda
            // captures the loading flag, height supplier, mask, comment, expanded state, comment
            // flag, holder and tags. i5 is i4 shifted right by 3, and the masks place the caller's
            // flags for checkIn and modifier in the callee's first two slots.
            CheckInCard.CheckInCardContent(checkIn, modifier, photoBackground2, 0.0f, false, ComposableLambdaKt.composableLambda(composerImplStartRestartGroup, 788708557, true, new CheckInReactionCardContent(isLoading, state, i4, comment, mutableState, checkIn, hasComment, textFieldStateHolder2, list)), composerImplStartRestartGroup, (i5 & 14) | 196608 | (i5 & 112) | ((i4 >> 9) & 896), 24);
        }
        ScopeUpdateScope recomposeScopeEndRestartGroup = composerImplStartRestartGroup.endRestartGroup();
        if (recomposeScopeEndRestartGroup != null) {
            // Captures the resolved background and holder, not the raw arguments, so a restart
            // reuses the same defaults; the original mask i is passed back unchanged.
            recomposeScopeEndRestartGroup.updateScope(new CheckInReactionCardRestart(comment, checkIn, modifier, state, isLoading, photoBackground2, textFieldStateHolder2, i));
        }
    }
}
