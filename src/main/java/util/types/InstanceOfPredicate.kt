/*
 * Tests whether a SimpleType, once unwrapped, is a CheckInState.
 */
package util.types

import app.viewmodel.CheckInState
import types.enhancement.SimpleType

object InstanceOfPredicate : (SimpleType) -> Boolean {

    override fun invoke(p1: SimpleType): Boolean = p1.unwrap() is CheckInState
}
