/*
 * Maps a CheckInState key to its state projection and replaces a star projection with a projection
 * of its type. Any other key yields null.
 */
package util.types

import app.viewmodel.CheckInState
import types.enhancement.TypeKey
import types.enhancement.TypeProjection
import types.enhancement.TypeProjectionImpl
import types.enhancement.TypeSubstitution

class CapturedTypeSubstitutor : TypeSubstitution() {

    override fun substitute(key: TypeKey): TypeProjection? {
        if (key !is CheckInState) return null

        // Star projections are replaced by a projection of their type.
        return if (key.state.isStarProjection()) TypeProjectionImpl(3, key.state.type()) else
            key.state
    }
}
