/*
 * Click handler bound to one friend that opens the reply-to-feeling dialog through the shared
 * callbacks.
 */
package org.lanmenia.telviren.screens.home.friends.home

import android.content.Context
import app.data.converter.Friend
import app.util.triggerHapticFeedback

class FriendActionSecond(
    private val context: Context,
    private val hapticFeedbackOn: Boolean,
    private val callbacks: FriendHomeUiState,
    private val item: Friend,
) : () -> Unit {
    override operator fun invoke() {
        // Haptic feedback runs first, with the stored flag passed through, then the dialog
        // callback fires.
        context.triggerHapticFeedback(hapticFeedbackOn)
        callbacks.onOpenReplyToFeelingDialog(item)
    }
}
