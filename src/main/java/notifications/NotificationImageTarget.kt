package notifications

import android.app.NotificationManager
import android.graphics.drawable.Drawable
import androidx.core.app.NotificationCompat
import androidx.core.graphics.drawable.toBitmap
import coil.target.Target

/**
 * Posts a push notification once its image is loaded: with the picture when the load succeeds,
 * as plain text when it fails.
 */
class NotificationImageTarget(
    private val errorManager: NotificationManager,
    private val errorNotificationId: Int,
    private val errorBuilder: NotificationCompat.Builder,
    private val builder: NotificationCompat.Builder,
    private val manager: NotificationManager,
    private val notificationId: Int,
) : Target {
    override fun onSuccess(result: Drawable) {
        val bitmap = result.toBitmap()
        builder.setLargeIcon(bitmap)
        builder.setStyle(NotificationCompat.BigPictureStyle().bigPicture(bitmap))
        manager.notify(notificationId, builder.build())
    }

    override fun onError(error: Drawable?) {
        errorManager.notify(errorNotificationId, errorBuilder.build())
    }
}
