package app.checkin.ui2;

import app.checkin.card.CheckInCard;
import app.checkin.card.PhotoBackground;
import app.expandabletext.ExpandableState;
import app.expandabletext.ExpandableTextKt;
import app.expandabletext.TextFieldStateHolder;
import M0.C1_2;
import M0.N0_2;
import M0.W_2;
import M0.l_2;
import M0.l_2$a_2$a;
import M0.n_2;
import androidx.compose.runtime.MutableState;
import M0.z1_2;

import java.util.List;

import org.lanmenia.telviren.data.local.entity.CheckInAndDetails;
import org.lanmenia.telviren.data.local.entity.CheckInKt;
import org.lanmenia.telviren.screens.home.friends.home.sharedDetail.SharedDetailState;

public final class CheckInReactionCardKt {
    public static final float CHECK_IN_MIN_HEIGHT = 60;
    public static final float CHECK_IN_PADDING = 40;
    public static final long CHECK_IN_TEXT_SIZE;

    static {
        CHECK_IN_TEXT_SIZE = Ja.c_2.i(26);
    }

    public static final void CheckInReactionCard(final String comment, final CheckInAndDetails checkIn, final androidx.compose.ui.d_2 modifier, final SharedDetailState state, final boolean z, PhotoBackground photoBackground, TextFieldStateHolder textFieldStateHolder, l_2 composer, final int i) {
        PhotoBackground photoBackground2;
        TextFieldStateHolder textFieldStateHolder2;
        n_2 composerImplStartRestartGroup = composer.o(-976867174);
        int i3 = (i & 14) == 0 ? i | (composerImplStartRestartGroup.L(comment) ? 4 : 2) : i;
        if ((i & 112) == 0) {
            i3 |= composerImplStartRestartGroup.L(checkIn) ? 32 : 16;
        }
        if ((i & 896) == 0) {
            i3 |= composerImplStartRestartGroup.L(modifier) ? 256 : 128;
        }
        if ((i & 7168) == 0) {
            i3 |= composerImplStartRestartGroup.k(state) ? 2048 : 1024;
        }
        if ((i & 57344) == 0) {
            i3 |= composerImplStartRestartGroup.c(z) ? 16384 : 8192;
        }
        i3 |= 720896;
        // Nothing changed: skip the group and keep the passed values
        if ((2995931 & i3) == 599186 && composerImplStartRestartGroup.r()) {
            composerImplStartRestartGroup.y();
            photoBackground2 = photoBackground;
            textFieldStateHolder2 = textFieldStateHolder;
        } else {
            composerImplStartRestartGroup.q0();
            int i4;
            if ((i & 1) != 0 && !composerImplStartRestartGroup.c0()) {
                composerImplStartRestartGroup.y();
                photoBackground2 = photoBackground;
                textFieldStateHolder2 = textFieldStateHolder;
                i4 = i3 & -3670017;
            } else {
                PhotoBackground.Normal normal = PhotoBackground.Normal.INSTANCE;
                textFieldStateHolder2 = ExpandableTextKt.rememberExpandableState(composerImplStartRestartGroup);
                i4 = i3 & -3670017;
                photoBackground2 = normal;
            }
            composerImplStartRestartGroup.W();
            int i5 = i4 >> 3;
            boolean zChanged = composerImplStartRestartGroup.L(checkIn);
            Object next = composerImplStartRestartGroup.f();
            l_2$a_2$a composerEmpty = l_2.a_2.a;
            Object obj = next;
            if (zChanged || next == composerEmpty) {
                final boolean z2 = checkIn.getCheckIn().getComment().length() > 0;
                composerImplStartRestartGroup.F(z2);
                obj = z2;
            }
            final boolean zBooleanValue = ((Boolean) obj).booleanValue();
            boolean zChanged2 = composerImplStartRestartGroup.L(checkIn);
            Object next2 = composerImplStartRestartGroup.f();
            if (zChanged2 || next2 == composerEmpty) {
                next2 = CheckInKt.getCheckInTags(checkIn);
                composerImplStartRestartGroup.F(next2);
            }
            final List list = (List) next2;
            final z1_2 stateCollectAsState = Gd.h_2.c(textFieldStateHolder2.state, composerImplStartRestartGroup, 8);
            boolean zChanged3 = composerImplStartRestartGroup.L(stateCollectAsState.getValue());
            Object next3 = composerImplStartRestartGroup.f();
            if (zChanged3 || next3 == composerEmpty) {
                ExpandableState value = (ExpandableState) stateCollectAsState.getValue();
                next3 = Gd.h_2.i(!value.equals(ExpandableState.Collapsed.INSTANCE), C1_2.a);
                composerImplStartRestartGroup.F(next3);
            }
            final MutableState mutableState = (MutableState) next3;
            String checkInComment = checkIn.getCheckIn().getComment();
            W_2.d(composerImplStartRestartGroup, new CheckInReactionCardContinuation(textFieldStateHolder2, null), checkInComment);
            CheckInCard.CheckInCardContent(checkIn, modifier, photoBackground2, 0.0f, false, U0.c_2.b(788708557, composerImplStartRestartGroup, new CheckInReactionCardContent(z, state, i4, comment, mutableState, checkIn, zBooleanValue, textFieldStateHolder2, list)), composerImplStartRestartGroup, (i5 & 14) | 196608 | (i5 & 112) | ((i4 >> 9) & 896), 24);
        }
        N0_2 recomposeScopeEndRestartGroup = composerImplStartRestartGroup.X();
        if (recomposeScopeEndRestartGroup != null) {
            recomposeScopeEndRestartGroup.d = new CheckInReactionCardRestart(comment, checkIn, modifier, state, z, photoBackground2, textFieldStateHolder2, i);
        }
    }
}
