/*
 * Holds the arguments of one check-in card's body and acts as a composable lambda on a box scope.
 * When Compose invokes it, it passes the captured values, together with the scope and composer it
 * receives, to CheckInReactionCardBody. The values are fixed at construction, so new data needs a
 * new instance.
 */
package app.checkin.ui2;

import androidx.compose.foundation.layout.BoxScope;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.MutableState;
import app.expandabletext.TextFieldStateHolder;
import java.util.List;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function3;
import org.lanmenia.telviren.data.local.entity.CheckInAndDetails;

/** CheckInReactionCard's content over the card's photo or animation (CheckInReactionCardBody). */
final class CheckInReactionCardContent implements Function3<BoxScope, Composer, Integer, Unit> {
    private final boolean isLoading;
    private final Function0<Float> progress;
    private final int dirty;
    private final String name;
    private final MutableState<Boolean> showDetails;
    private final CheckInAndDetails checkIn;
    private final boolean hasComment;
    private final TextFieldStateHolder commentState;
    private final List tags;

    /**
     * Every field is final and set only here, so each invoke of this instance hands the body
     * exactly these values.
     */
    CheckInReactionCardContent(boolean isLoading, Function0<Float> progress, int dirty, String name, MutableState<Boolean> showDetails, CheckInAndDetails checkIn, boolean hasComment, TextFieldStateHolder commentState, List tags) {
        this.isLoading = isLoading;
        this.progress = progress;
        this.dirty = dirty;
        this.name = name;
        this.showDetails = showDetails;
        this.checkIn = checkIn;
        this.hasComment = hasComment;
        this.commentState = commentState;
        this.tags = tags;
    }

    @Override
    public Unit invoke(BoxScope scope, Composer composer, Integer changed) {
        // The incoming changed flags are not passed on: the body is called with 0, and the method
        // always returns Unit.
        CheckInReactionCardBodyKt.CheckInReactionCardBody(scope, isLoading, progress, name, showDetails, checkIn, hasComment, commentState, tags, composer, 0);
        return Unit.INSTANCE;
    }
}
