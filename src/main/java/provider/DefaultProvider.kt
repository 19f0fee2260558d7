package provider

import android.app.Application
import android.content.Context
import androidx.datastore.core.CorruptionException
import androidx.datastore.core.DataStore
import androidx.datastore.core.DataStoreFactory
import androidx.datastore.core.Serializer
import androidx.datastore.dataStoreFile
import androidx.media3.common.Player
import androidx.media3.exoplayer.ExoPlayer
import androidx.media3.exoplayer.source.DefaultMediaSourceFactory
import androidx.media3.session.MediaSession
import app.video.AssetHost
import com.squareup.moshi.Moshi
import com.squareup.moshi.kotlin.reflect.KotlinJsonAdapterFactory
import java.io.InputStream
import java.io.OutputStream
import kotlinx.serialization.SerializationException
import org.lanmenia.telviren.data.local.datamanager.AppSettings
import org.lanmenia.telviren.data.local.datamanager.AppSettingsHolder
import org.lanmenia.telviren.data.local.datamanager.writeSettings

/**
 * The app's own provisions that no constructor covers: the dependency components call these, through
 * the one instance in ModuleHolder.
 */
class DefaultProvider {

    /**
     * The view-model-scoped player: each view model that plays a video gets its own, released with
     * the view model.
     */
    fun providePlayer(application: Application): Player =
        ExoPlayer.Builder(application, DefaultMediaSourceFactory(AssetHost.dataSourceFactory(application))).build()

    /** The player of recorded check-in audio, one for the app. */
    fun provideExoPlayer(context: Context): ExoPlayer = ExoPlayer.Builder(context).build()

    /** The session the audio service publishes for the app's audio player. */
    fun provideMediaSession(context: Context, player: ExoPlayer): MediaSession = MediaSession.Builder(context, player).build()

    /** Reads and writes the app's JSON (assets, stored columns) as plain Kotlin classes. */
    fun provideMoshi(): Moshi = Moshi.Builder().add(KotlinJsonAdapterFactory()).build()

    /** The app settings file; one DataStore per file and process. */
    fun provideDataStore(context: Context): DataStore<AppSettings> =
        DataStoreFactory.create(serializer = AppSettingsSerializer, produceFile = { context.dataStoreFile("app_settings.json") })
}

/**
 * Reads and writes the app settings as JSON: unknown keys are skipped, a missing file gives the
 * defaults, and a file that does not parse is reported as corrupt.
 */
private object AppSettingsSerializer : Serializer<AppSettings> {
    override val defaultValue: AppSettings
        get() = AppSettingsHolder.DEFAULT_SETTINGS

    override suspend fun readFrom(input: InputStream): AppSettings =
        try {
            AppSettingsHolder.json.decodeFromString(AppSettings.serializer(), input.readBytes().decodeToString())
        } catch (e: SerializationException) {
            throw CorruptionException("Cannot read the app settings", e)
        }

    override suspend fun writeTo(t: AppSettings, output: OutputStream) = writeSettings(output, t)
}
