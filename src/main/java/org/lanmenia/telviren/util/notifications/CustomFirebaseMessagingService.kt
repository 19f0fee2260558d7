/*
 * Turns incoming push messages into system notifications that open the app at a deep link. A
 * notification payload always leads to the check-in route with no image. A data payload supplies
 * the title, body, image URL and a notifType that chooses the link. Both paths end in
 * showNotification, which wraps the link in a back-stack PendingIntent and then either posts the
 * notification at once or hands the builder to a Coil image request.
 */
package org.lanmenia.telviren.util.notifications

import android.app.NotificationManager
import android.app.PendingIntent
import android.app.TaskStackBuilder
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Build
import auth.AuthRepository
import app.checkin.CheckInRoute
import androidx.core.app.NotificationCompat
import coil.ImageLoader
import coil.request.ImageRequest
import com.google.firebase.messaging.RemoteMessage
import dagger.hilt.android.AndroidEntryPoint
import app.friends.FriendInviteRoute
import javax.inject.Inject
import app.checkin2.NewCheckInDestination
import notifications.BaseMessagingService
import app.reminders.DataNotificationLauncher
import notifications.NotificationImageTarget
import org.lanmenia.telviren.screens.main.MainActivity
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch

@AndroidEntryPoint
class CustomFirebaseMessagingService : BaseMessagingService() {
    @Inject
    lateinit var authRepository: AuthRepository
    private val serviceScope = SupervisorJob()

    override fun onMessageReceived(remoteMessage: RemoteMessage) {
        // The notification payload is parsed on first access
        if (remoteMessage.notification != null) {
            val notification = remoteMessage.notification
            // A blank title becomes empty, and showNotification then leaves the title unset, as it
            // does for a blank body.
            val title = notification?.title?.takeIf { it.isNotBlank() } ?: ""
            val body = notification?.body ?: ""
            // If there is no deep link, the message is dropped without a notification.
            val deepLink = CheckInRoute.CHECK_IN_ROUTE.deepLinkUri() ?: return
            showNotification(deepLink, title, body, "")
        } else {
            val data = remoteMessage.data
            if (data.isNotEmpty()) {
                val title = data.getOrDefault("title", "")
                val body = data.getOrDefault("body", "")
                val imageUrl = data["imageURL"] ?: ""
                // Any other or absent notifType falls back to the check-in route, and a null link
                // from any branch ends handling here.
                val deepLink = when (data["notifType"]) {
                    "check_in_activity" ->
                        NewCheckInDestination.NewCheckIn.deepLinkUri()

                    // The friends tab's own link: the invite pattern's placeholders would be taken
                    // as a friend code.
                    "friend_activity" ->
                        Uri.parse(FriendInviteRoute.FRIENDS_LINK)

                    else ->
                        CheckInRoute.CHECK_IN_ROUTE.deepLinkUri()
                } ?: return
                // Only friend activity starts the extra launcher, and the notification is still
                // posted right after without waiting for it.
                if (data["notifType"] == "friend_activity") {
                    // Runs in the service's scope, cancelled in onDestroy
                    CoroutineScope(serviceScope).launch(block = DataNotificationLauncher(this, null))
                }
                showNotification(deepLink, title, body, imageUrl)
            }
        }
    }

    override fun onNewToken(token: String) {
        authRepository.registerPushToken()
    }

    fun showNotification(
        deepLink: Uri,
        title: String,
        body: String,
        imageUrl: String
    ) {
        val intent = Intent(
            Intent.ACTION_VIEW,
            deepLink,
            this,
            MainActivity::class.java
        )

        // addNextIntentWithParentStack puts any parent activities declared for MainActivity before
        // the deep-link intent.
        val pendingIntent: PendingIntent = TaskStackBuilder.create(this).run {
            addNextIntentWithParentStack(intent)
            // Request code 0 with FLAG_UPDATE_CURRENT reuses a matching PendingIntent and
            // refreshes its extras. From API 31 a mutability flag is required, so FLAG_IMMUTABLE
            // is added there.
            getPendingIntent(0, if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) PendingIntent.FLAG_IMMUTABLE or PendingIntent.FLAG_UPDATE_CURRENT else PendingIntent.FLAG_UPDATE_CURRENT)
        }

        val notification = NotificationCompat.Builder(this, "org.lanmenia.telviren.FRIENDS").apply {
            if(!title.isBlank()) {
                setContentTitle(title)
            }
            if(!body.isBlank()) {
                setContentText(body)
            }
            setAutoCancel(true)
            setContentIntent(pendingIntent)
            setSmallIcon(2131232304)
        }

        val manager = getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        // The same title and body give the same id, so a repeated message replaces the earlier
        // notification instead of adding a second one.
        val notificationId = (title + body).hashCode()
        // Without an image the notification is posted now; otherwise the target gets the builder,
        // manager and id and does the posting itself.
        if(imageUrl.isBlank()) {
            manager.notify(notificationId, notification.build())
        } else {
            val context = applicationContext
            val imageRequest = ImageRequest.Builder(context).apply {
                data(imageUrl)
                target(NotificationImageTarget(
                    manager,
                    notificationId,
                    notification,
                    notification,
                    manager,
                    notificationId
                ))
            }.build()

            // A new ImageLoader is built for each image notification, and the request is queued
            // rather than run on this thread.
            ImageLoader.Builder(context).build().enqueue(imageRequest)
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        serviceScope.cancel(null)
    }
}
