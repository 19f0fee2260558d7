package provider

import android.app.Application
import android.content.Context
import androidx.media3.common.Player
import androidx.media3.exoplayer.ExoPlayer
import androidx.media3.session.MediaSession
import com.squareup.moshi.Moshi
import com.squareup.moshi.kotlin.reflect.KotlinJsonAdapterFactory

/**
 * The app's own provisions that no constructor covers: the dependency components call these, through
 * the one instance in ModuleHolder.
 */
class DefaultProvider {

    /**
     * The view-model-scoped player: each view model that plays a video gets its own, released with
     * the view model.
     */
    fun providePlayer(application: Application): Player = ExoPlayer.Builder(application).build()

    /** The player of recorded check-in audio, one for the app. */
    fun provideExoPlayer(context: Context): ExoPlayer = ExoPlayer.Builder(context).build()

    /** The session the audio service publishes for the app's audio player. */
    fun provideMediaSession(context: Context, player: ExoPlayer): MediaSession = MediaSession.Builder(context, player).build()

    /** Reads and writes the app's JSON (assets, stored columns) as plain Kotlin classes. */
    fun provideMoshi(): Moshi = Moshi.Builder().add(KotlinJsonAdapterFactory()).build()
}
