/*
 * A reusable callable that starts, in the captured scope, the exit sequence of an optional
 * shared-element animation followed by the state's back click, and returns its Job.
 */
package org.lanmenia.telviren.screens.home.friends.home.sharedDetail

import animation.TransitionProgress
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

class LaunchShareRequestLambda(private val coroutineScope: CoroutineScope, private val isValid: Boolean, private val sharedProgress: TransitionProgress, private val state: FriendShareDetailUiState)
: () -> Job
{
    override fun invoke(): Job {
        val sharedProgress = sharedProgress
        val state = state
        val isValid = isValid
        // onBackClick runs only after animateOut returns, so when the element is valid, navigation
        // follows the exit animation.
        return coroutineScope.launch {
            if (isValid) {
                sharedProgress.animateOut()
            }
            state.onBackClick()
        }
    }
}
