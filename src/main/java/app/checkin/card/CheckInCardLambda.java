/*
 * Holds every argument of one CheckInCard.CheckInCardContent call, so that the Compose runtime can
 * run that call again with the same values and its own Composer.
 */
package app.checkin.card;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.ui.Modifier;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import org.lanmenia.telviren.data.local.entity.CheckInAndDetails;

/** CheckInCard.CheckInCardContent's restart: recomposition calls it again with the same arguments. */
final class CheckInCardLambda implements Function2<Composer, Integer, Unit> {
    private final CheckInAndDetails checkInUi;
    private final Modifier modifier;
    private final PhotoBackground background;
    /**
     * A plain float, the form a Dp takes when seen from Java, since Dp is an inline class.
     */
    private final float contentStartPadding;
    private final boolean useBackPressDispatcher;
    private final ComposableLambda content;
    /**
     * Flags from the original call; invoke ignores the runtime's Integer and derives the flags
     * from this value.
     */
    private final int changed;
    private final int defaults;

    CheckInCardLambda(CheckInAndDetails checkInUi, Modifier modifier, PhotoBackground background, float contentStartPadding, boolean useBackPressDispatcher, ComposableLambda content, int changed, int defaults) {
        this.checkInUi = checkInUi;
        this.modifier = modifier;
        this.background = background;
        this.contentStartPadding = contentStartPadding;
        this.useBackPressDispatcher = useBackPressDispatcher;
        this.content = content;
        this.changed = changed;
        this.defaults = defaults;
    }

    @Override
    public Unit invoke(Composer composer, Integer unused) {
        // The stored flags are ORed with 1 and passed through updateChangedFlags before the call,
        // while defaults is passed on unchanged.
        CheckInCard.CheckInCardContent(checkInUi, modifier, background, contentStartPadding, useBackPressDispatcher, content, composer, RecomposeScopeImplKt.updateChangedFlags(changed | 1), defaults);
        return Unit.INSTANCE;
    }
}
