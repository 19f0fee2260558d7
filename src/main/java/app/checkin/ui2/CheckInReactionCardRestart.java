/*
 * Lets Compose run CheckInReactionCard again on its own. The instance keeps the card's arguments
 * and its changed flags, and when invoked it calls the card again with them and the composer it is
 * given.
 */
package app.checkin.ui2;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;
import app.checkin.card.PhotoBackground;
import app.expandabletext.TextFieldStateHolder;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;
import org.lanmenia.telviren.data.local.entity.CheckInAndDetails;

/** CheckInReactionCard's restart: recomposition calls it again with the same arguments. */
final class CheckInReactionCardRestart implements Function2<Composer, Integer, Unit> {
    private final String comment;
    private final CheckInAndDetails checkIn;
    private final Modifier modifier;
    private final Function0<Float> state;
    private final boolean isLoading;
    private final PhotoBackground photoBackground;
    private final TextFieldStateHolder textFieldStateHolder;
    /**
     * The changed flags of the call being restarted, as the card received them.
     */
    private final int changed;

    CheckInReactionCardRestart(String comment, CheckInAndDetails checkIn, Modifier modifier, Function0<Float> state, boolean isLoading, PhotoBackground photoBackground, TextFieldStateHolder textFieldStateHolder, int changed) {
        this.comment = comment;
        this.checkIn = checkIn;
        this.modifier = modifier;
        this.state = state;
        this.isLoading = isLoading;
        this.photoBackground = photoBackground;
        this.textFieldStateHolder = textFieldStateHolder;
        this.changed = changed;
    }

    @Override
    public Unit invoke(Composer composer, Integer unused) {
        // The Integer that Compose passes is ignored. Instead, the saved flags get their lowest
        // bit set, which Compose reads as a forced call, and go through updateChangedFlags before
        // they reach the card.
        CheckInReactionCardKt.CheckInReactionCard(comment, checkIn, modifier, state, isLoading, photoBackground, textFieldStateHolder, composer, RecomposeScopeImplKt.updateChangedFlags(changed | 1));
        return Unit.INSTANCE;
    }
}
