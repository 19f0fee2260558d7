package classifier.predicate

import types.enhancement.s0_2
import ob.X_2
import ob.Y_2

/**
 * Matches types whose classifier is a [Y_2] whose [Y_2.f_5] is an [X_2].
 */

internal object IsTypeAliasPredicate : (s0_2) -> Boolean {

    override fun invoke(type: s0_2): Boolean {
        // A type with no classifier never matches.
        val classifier = type.M0().r()
        // Both checks must hold: the classifier is a Y_2, and its f_5 is an X_2.
        return classifier != null && (classifier is Y_2 && classifier.f_5() is X_2)
    }
}
