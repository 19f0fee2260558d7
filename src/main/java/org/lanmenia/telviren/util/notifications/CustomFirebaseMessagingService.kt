package org.lanmenia.telviren.util.notifications

import Gd.b_2
import H9.I_2
import H9.Q_2
import Xa.a_2
import android.app.NotificationManager
import android.app.PendingIntent
import android.app.TaskStackBuilder
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Build
import auth.AuthRepository
import app.checkin.CheckInRoute
import dagger.hilt.android.AndroidEntryPoint
import e6.g_2
import app.friends.FriendInviteRoute
import javax.inject.Inject
import app.checkin2.NewCheckInDestination
import notifications.BaseMessagingService
import app.reminders.DataNotificationLauncher
import notifications.NotificationImageTarget
import org.lanmenia.telviren.screens.main.MainActivity
import p6.i_2
import rc.F_2
import s2.s_2

@AndroidEntryPoint
class CustomFirebaseMessagingService : BaseMessagingService() {
    @Inject
    lateinit var authRepository: AuthRepository
    private val serviceScope = a_2.a()

    /**
     * A notification payload takes priority; the data map is used only when there is none.
     */
    override fun e(remoteMessage: Q_2) {
        // Parse the notification payload on first access
        if (remoteMessage.c == null) {
            val bundle = remoteMessage.a
            if (I_2.k(bundle)) {
                remoteMessage.c = Q_2.a_2(I_2(bundle))
            }
        }
        if (remoteMessage.c != null) {
            val notification = remoteMessage.c
            val title = notification?.a?.takeIf { it.isNotBlank() } ?: ""
            val body = notification?.b ?: ""
            // If no deep link can be built, the message is dropped without showing anything.
            val deepLink = CheckInRoute.CHECK_IN_ROUTE.deepLinkUri() ?: return
            showNotification(deepLink, title, body, "")
        } else {
            val data = remoteMessage.P()
            if (data.isNotEmpty()) {
                val title = data.getOrDefault("title", "")
                val body = data.getOrDefault("body", "")
                val imageUrl = data["imageURL"] ?: ""
                // A missing or unknown notifType falls back to the check-in route.
                val deepLink = when (data["notifType"]) {
                    "check_in_activity" ->
                        NewCheckInDestination.NewCheckIn.deepLinkUri()

                    "friend_activity" ->
                        FriendInviteRoute.deepLinkUri()

                    else ->
                        CheckInRoute.CHECK_IN_ROUTE.deepLinkUri()
                } ?: return
                if (data["notifType"] == "friend_activity") {
                    // Runs in the service's scope, cancelled in onDestroy
                    b_2.d(F_2.a(serviceScope), null, null, DataNotificationLauncher(this, null), 3)
                }
                showNotification(deepLink, title, body, imageUrl)
            }
        }
    }

    /**
     * Any new token triggers re-registration; the token value itself is not passed on.
     */
    override fun f(token: String) {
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

        val pendingIntent: PendingIntent = TaskStackBuilder.create(this).run {
            addNextIntentWithParentStack(intent)
            // From API 31, PendingIntents must declare mutability. With request code 0,
            // notifications with the same deep link share one PendingIntent.
            getPendingIntent(0, if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) PendingIntent.FLAG_IMMUTABLE or PendingIntent.FLAG_UPDATE_CURRENT else PendingIntent.FLAG_UPDATE_CURRENT)
        }

        val notification = s_2(this, "org.example.telviren.FRIENDS").apply {
            // Blank text is left unset rather than shown as an empty line.
            if(!title.isBlank()) {
                e(title)
            }
            if(!body.isBlank()) {
                d(body)
            }
            f(16, true)
            g = pendingIntent
            D.icon = 2131232304
        }

        val manager = getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        // Identical title and body give the same ID, so a repeat replaces the earlier
        // notification. For example, two "Hi"/"Check in" pushes show once. Different texts can
        // still collide.
        val notificationId = (title + body).hashCode()
        // With an image, NotificationImageTarget posts the notification once the load finishes.
        if(imageUrl.isBlank()) {
            manager.notify(notificationId, notification.b())
        } else {
            val context = applicationContext
            val imageRequest = i_2.a_2(context).apply {
                c = imageUrl
                d = NotificationImageTarget(
                    manager,
                    notificationId,
                    notification,
                    notification,
                    manager,
                    notificationId
                )
                e()
            }.a()

            g_2.a_2(context).a().d(imageRequest)
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        serviceScope.d(null)
    }
}
