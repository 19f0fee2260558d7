/*
 * Stand-in for androidx.emoji2:emoji2-bundled (not served): the same EmojiCompat configuration,
 * loading the emoji font from the app's assets (NotoColorEmojiCompat.ttf) on a background thread.
 * Without that asset the load fails and EmojiCompat leaves emoji to the system font.
 */
package androidx.emoji2.bundled

import android.content.Context
import androidx.emoji2.text.EmojiCompat
import androidx.emoji2.text.MetadataRepo

class BundledEmojiCompatConfig(context: Context) : EmojiCompat.Config(AssetLoader(context.applicationContext)) {

    private class AssetLoader(private val context: Context) : EmojiCompat.MetadataRepoLoader {
        override fun load(loaderCallback: EmojiCompat.MetadataRepoLoaderCallback) {
            Thread({
                try {
                    loaderCallback.onLoaded(MetadataRepo.create(context.assets, FONT_NAME))
                } catch (t: Throwable) {
                    loaderCallback.onFailed(t)
                }
            }, "EmojiCompatInitializer").start()
        }
    }

    private companion object {
        const val FONT_NAME = "NotoColorEmojiCompat.ttf"
    }
}
