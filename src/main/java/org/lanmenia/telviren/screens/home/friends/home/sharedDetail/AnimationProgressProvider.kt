/*
 * Exposes the view model's current progress value as a plain float-returning function, reading it
 * again on every call.
 */
package org.lanmenia.telviren.screens.home.friends.home.sharedDetail

import animation.reveal.SharedDetailViewModel

class AnimationProgressProvider(
    private val viewModel: SharedDetailViewModel,
) : () -> Float {
    override fun invoke(): Float = viewModel.progress.value
}
