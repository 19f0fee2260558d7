package classifier.predicate

import types.enhancement.s0_2
import ob.X_2
import ob.Y_2

/**
 * Matches types whose classifier is an [X_2] or a [Y_2].
 */

internal object IsClassifierPredicate : (s0_2) -> Boolean {

    override fun invoke(type: s0_2): Boolean {
        // A type with no classifier yields false.
        val classifier = type.M0().r()
        // Any classifier that is neither X_2 nor Y_2 also yields false.
        return classifier != null &&
                (classifier is X_2 ||
                classifier is Y_2
                )
    }
}
