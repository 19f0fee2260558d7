/*
 * Wraps a share-request lambda as a no-argument function that simply calls it.
 */
package org.lanmenia.telviren.screens.home.friends.home.sharedDetail

class LaunchShareRequestAction(
    private val launchShareRequest: LaunchShareRequestLambda,
) : () -> Unit {

    override fun invoke() {
        launchShareRequest()
    }
}
