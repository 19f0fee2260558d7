/*
 * Carries a card's photo, moods, flip flag, background, content slot and animation into a function
 * of a ColumnScope, a Composer and a flags value, so a column can draw CheckInCardContent as its
 * content. Each invoke forwards the stored values with the given scope and composer.
 */
package app.checkin.card;

import android.net.Uri;
import androidx.compose.foundation.layout.ColumnScope;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.internal.ComposableLambda;
import com.airbnb.lottie.compose.LottieCompositionResult;
import java.util.List;
import kotlin.Unit;
import kotlin.jvm.functions.Function3;

/** The card's content in CheckInCard.CheckInCardContent: the photo or the moods' animation, the content over it. */
final class CheckInCardContentLambda implements Function3<ColumnScope, Composer, Integer, Unit> {
    /**
     * All set once by the constructor, so each call draws the same inputs; new inputs need a new
     * instance.
     */
    private final Uri photoUri;
    private final List moods;
    private final boolean flipped;
    private final PhotoBackground background;
    private final int dirty;
    private final ComposableLambda content;
    private final LottieCompositionResult composition;

    CheckInCardContentLambda(Uri photoUri, List moods, boolean flipped, PhotoBackground background, int dirty, ComposableLambda content, LottieCompositionResult composition) {
        this.photoUri = photoUri;
        this.moods = moods;
        this.flipped = flipped;
        this.background = background;
        this.dirty = dirty;
        this.content = content;
        this.composition = composition;
    }

    @Override
    public Unit invoke(ColumnScope scope, Composer composer, Integer changed) {
        // The content slot is passed on as a Function3 so CheckInCardContent can call it inside
        // the column's scope.
        CheckInCardContentKt.CheckInCardContent(scope, photoUri, moods, flipped, background, composition, (Function3) content, composer, 0);
        return Unit.INSTANCE;
    }
}
