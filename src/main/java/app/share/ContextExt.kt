/*
 * Context extensions that build and launch system intents: sharing a link or text, sending an SMS
 * or a feedback mail, and opening app or notification settings. exportCsv writes a CSV file into a
 * directory chosen by storage mount state and SDK level, then returns a FileProvider content URI
 * that createShareUriIntent can wrap for sending. Failures in the export and in starting a
 * foreground service go to Crashlytics instead of being thrown, while sendSms and shareText let
 * launch errors reach the caller. The two pipeline functions suspend while they refresh every
 * placed home-screen widget of two kinds each.
 */
package app.share

import android.Manifest
import android.app.Activity
import android.content.ClipData
import android.content.Context
import android.content.ContextWrapper
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Build
import android.os.Environment
import android.os.VibrationEffect
import android.os.Vibrator
import android.provider.Settings
import mood.widget.MoodWidget
import widget.MoodGlanceWidget
import androidx.activity.ComponentActivity
import friendsmedium.FriendsMediumWidget as FriendsGlanceWidget
import friendssmall.FriendsSmallWidget
import app.mood2.formatDateTime
import java.io.File
import java.io.FileWriter
import java.io.IOException
import java.io.PrintWriter
import java.time.LocalDateTime
import java.util.regex.Pattern
import androidx.glance.appwidget.updateAll
import org.lanmenia.telviren.R
import org.lanmenia.telviren.util.ComposeFileProvider
import com.google.firebase.crashlytics.FirebaseCrashlytics
import androidx.core.app.NotificationManagerCompat
import androidx.core.content.ContextCompat
import androidx.core.content.FileProvider

/**
 * Builds a chooser with no title around an ACTION_SEND of the link as plain text. If an icon URI
 * can be obtained, it is attached as ClipData so the receiving app can preview it.
 */
fun Context.createShareIntent(link: String = "https://moodapp.example/get"): Intent {
    val subject = getString(R.string.get_how_we_feel)
    val sharingIntent = Intent().apply {
        action = Intent.ACTION_SEND
        putExtra(Intent.EXTRA_TEXT, link)
        putExtra(Intent.EXTRA_TITLE, subject)
        // If the icon lookup returns null or throws IOException, the intent is still shared, just
        // without ClipData.
        try {
            val clipData = ComposeFileProvider.ImageFileUtils.getLaunchIconUri(this@createShareIntent)?.let { uri ->
                ClipData.newUri(
                    contentResolver,
                    null,
                    uri
                )
            }
            if (clipData != null) {
                this.clipData = clipData
            }
        } catch (e: IOException) {

        }
        // This assignment replaces all flags. The read grant lets the receiver open the ClipData
        // URI.
        flags = Intent.FLAG_GRANT_READ_URI_PERMISSION
        type = "text/plain"
    }

    return Intent.createChooser(sharingIntent, null)
}



fun Context.sendFeedbackEmail(
    userId: String = "",
    sessionId: String = "",
    email: String = "support@moodapp.example",
    onError: (() -> Unit)? = null
) {
    try {
        val feedbackIntent = Intent(Intent.ACTION_SENDTO)
        feedbackIntent.data = Uri.parse("mailto:")
        // Splitting on commas turns a list into separate recipients, for example "a,b" becomes
        // ["a", "b"]. A string with no comma becomes a one-element array.
        feedbackIntent.putExtra(Intent.EXTRA_EMAIL, email.split(Pattern.compile(",")).toTypedArray())
        feedbackIntent.putExtra(Intent.EXTRA_SUBJECT, getString(R.string.support_feedback))
        // The leading blank lines leave room above the device and session details for the user to
        // type their message.
        val footer = (
                "\n\n\n\n\nModel: " + Build.MODEL
                        + "\nSDK version: " + Build.VERSION.SDK_INT
                        + "\nManufacture: " + Build.MANUFACTURER
                        + "\nAndroid OS Version Code: " + Build.VERSION.RELEASE
                        + "\nUser ID: " + userId
                        + "\nSession: " + sessionId
                        + "\nApp version: 0.0.365")
        feedbackIntent.putExtra(Intent.EXTRA_TEXT, footer)
        // Any exception while building or launching the chooser is routed to onError and is not
        // rethrown.
        startActivity(Intent.createChooser(feedbackIntent, getString(R.string.choose_mail)))
    } catch (i: Exception) {
        onError?.invoke()
    }
}

/**
 * Shares a content URI with a read grant. It is set both as EXTRA_STREAM and as ClipData, and
 * NEW_TASK allows launching from a context that is not an Activity.
 */
fun createShareUriIntent(uri: Uri, mimeType: String, subject: String) =
    Intent(Intent.ACTION_SEND).apply {
        type = mimeType
        putExtra(Intent.EXTRA_SUBJECT, subject)
        addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
        addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        putExtra(Intent.EXTRA_STREAM, uri)
        clipData = ClipData.newRawUri("", uri)
    }

fun Context.exportCsv(data: StringBuilder, prefix: String): Uri? {
    // Picks the target folder. When external storage is mounted, API 30 and later use the public
    // Downloads folder and API 29 and earlier use the app-specific external Downloads folder, each
    // with a CSV subfolder. When it is not mounted, internal filesDir is used.
    val directory: File = if (Environment.getExternalStorageState() == Environment.MEDIA_MOUNTED) {
        val sdk = Build.VERSION.SDK_INT
        val path: File? = if (sdk > Build.VERSION_CODES.Q) {
            Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS)
        } else {
            getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS)
        }
        File(path, "/CSV")
    } else filesDir
    if (!directory.exists()) {
        directory.mkdirs()
    }
    val now = LocalDateTime.now()
    val formattedDate = now.formatDateTime("yyyy-MM-dd_HH-mm")
    // The name is prefix + timestamp + ".csv" with minute precision, so two exports in the same
    // minute resolve to the same file. createNewFile then returns false and FileWriter overwrites
    // the earlier content.
    val fileName = prefix + formattedDate + ".csv"
    val file = File(directory, fileName)
    file.parentFile?.mkdirs()
    var uri: Uri? = null
    try {
        file.createNewFile()
        if (!file.canRead()) {
            file.setReadable(true)
        }
        val writer = PrintWriter(FileWriter(file))
        writer.write(data.toString())
        writer.flush()
        writer.close()
        // The authority must match a FileProvider declared for this package. getUriForFile throws
        // if the file is outside that provider's configured paths, which sends the call to the
        // catch block and the function returns null.
        val authority = "$packageName.fileprovider"
        uri = FileProvider.getUriForFile(this, authority, file)
    } catch (e: Exception) {
        FirebaseCrashlytics.getInstance().run {
            setCustomKey("Export Uri", Uri.fromFile(file)?.scheme ?: "")
            recordException(e)
        }
    }
    return uri
}

/**
 * Walks the ContextWrapper chain until it reaches an Activity. A chain that ends in a non-wrapper
 * context, for example from the application context, throws IllegalStateException.
 */
fun Context.findActivity(): Activity = when (this) {
    is Activity -> this
    is ContextWrapper -> baseContext.findActivity()
    else -> throw IllegalStateException("No Activity Found")
}

/**
 * Opens this app's system details page through a "package:" URI. NEW_TASK is set so the intent can
 * also be started from a context that is not an Activity.
 */
fun Context.createAppSettingsIntent() =
    Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS).apply {
        val uri: Uri = Uri.fromParts("package", packageName, null)
        flags = Intent.FLAG_ACTIVITY_NEW_TASK
        data = uri
    }

fun Context.createNotificationSettingsIntent() =
    Intent().apply {
        action = Settings.ACTION_APP_NOTIFICATION_SETTINGS

        // Provide the package name in the extra
        putExtra(Settings.EXTRA_APP_PACKAGE, packageName)
    }


/**
 * On API 33 and later this checks the POST_NOTIFICATIONS runtime permission. Earlier versions have
 * no such permission, so the user-level notification toggle is read instead.
 */
fun Context.hasNotificationPermission(): Boolean {
    return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
        ContextCompat.checkSelfPermission(
            this, Manifest.permission.POST_NOTIFICATIONS
        ) == PackageManager.PERMISSION_GRANTED
    } else {
        NotificationManagerCompat.from(this).areNotificationsEnabled()
    }
}

/**
 * Exceptions thrown by the platform when the service cannot be started are recorded with a file
 * tag rather than propagated.
 */
fun Context.startForegroundServiceSafely(serviceIntent: Intent){
    try{
        startForegroundService(serviceIntent)
    } catch (e : Exception){
        FirebaseCrashlytics.getInstance().apply{
            setCustomKey("file", "contextExt")
            recordException(e)
        }
    }

}

fun Context.vibrateDevice() {
    val vibrator = getSystemService(Vibrator::class.java)
    // From Q onward the effect comes from vibrationEffect(). Earlier devices get a one-shot
    // waveform with a 0 ms delay, then 13 ms at full amplitude 255. The -1 repeat index means it
    // plays once.
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
        vibrator?.vibrate(vibrationEffect())
    } else {
        vibrator?.vibrate(VibrationEffect.createWaveform(
            longArrayOf(0L ,13L),
            intArrayOf(0,255),
            -1
        ))
    }
}

/**
 * Same unwrapping as findActivity, but stops at the first ComponentActivity.
 */
fun Context.findComponentActivity(): ComponentActivity =
    when (this) {
        is ComponentActivity -> this
        is ContextWrapper -> baseContext.findComponentActivity()
        else -> throw IllegalStateException("No Activity Found")
    }

/**
 * The "sms:" URI has no recipient, so the messaging app opens with only the body filled in. There
 * is no catch here, so ActivityNotFoundException reaches the caller.
 */
fun Context.sendSms(sms: String){
    val smsIntent = Intent(Intent.ACTION_VIEW)
    smsIntent.data = Uri.parse("sms:")
    smsIntent.putExtra("sms_body", sms)
    startActivity(smsIntent)
}

/**
 * Starts ACTION_SEND directly without a chooser, so the system's default picker behaviour applies.
 */
fun Context.shareText(text: String){
    startActivity(
        Intent().apply {
            action = Intent.ACTION_SEND
            type = "text/plain"
            putExtra(Intent.EXTRA_TEXT, text)
        }
    )
}

/**
 * Refreshes every placed instance of both mood widgets, one kind after the other, suspending until
 * each update completes.
 */
suspend fun runFirstPipeline(context: Context) {
    MoodGlanceWidget().updateAll(context)
    MoodWidget().updateAll(context)
}

suspend fun runSecondPipeline(context: Context) {
    FriendsGlanceWidget().updateAll(context)
    FriendsSmallWidget().updateAll(context)
}
