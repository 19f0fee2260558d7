/*
 * Reads and writes AppSettings as JSON text for a settings store, and holds a few static helpers.
 * Reading copies the whole byte source into memory, decodes it as text and parses it, falling back
 * to defaults on a format error. Writing hands the AppSettings to a coroutine on the background
 * dispatcher and passes a suspension back to the caller. The companion helpers cover bitmap
 * creation, exact class comparison, an ordinal-to-code mapping, JSON encoding and a fixed default
 * badge.
 */
package app.mood2

import app.bitmap.BitmapConfigs
import app.bitmap.BitmapImage
import app.bitmap.Bitmaps
import app.buffer.ByteSink
import app.buffer.ByteSource
import app.buffer.SinkOutputStream
import app.coroutines.CoroutineDispatchers
import app.enums.UnboxedEnums
import app.events.Clock
import app.graphics.GraphicsFormats
import app.json.ContextEncoder
import app.json.JsonOutput
import app.json.ObjectEncoder
import app.json.StreamEncoder
import app.mood.IconBadge
import app.mood.IconShape
import app.mood.MoodBadges
import app.pkg.ColorUtils
import app.serialization.FormatException
import app.storage.ReadContext
import app.storage.SettingsSerializer
import app.storage.WriteContext
import app.text.TextCharsets
import app.util.events.ScreenEvent
import com.google.android.gms.internal.measurement.zzmz
import com.google.android.gms.internal.measurement.zzoi
import kotlinx.serialization.KSerializer
import org.lanmenia.telviren.data.local.datamanager.AppSettings
import org.lanmenia.telviren.data.local.datamanager.AppSettingsHolder
import org.lanmenia.telviren.data.local.datamanager.WriteSettingsCoroutine
import serialization.json.ElementEncoder
import serialization.json.JsonFormat
import java.io.ByteArrayOutputStream
import java.io.InputStream
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED

/**
 * kind is set at construction and is read only by create().
 */
class MoodUtils(@JvmField val kind: Int) : Clock, ScreenEvent, SettingsSerializer {
    override fun getDefaultSettings(): Any {
        return AppSettingsHolder.defaultSettings()
    }

    override fun readSettings(source: ByteSource, context: ReadContext): Any {
        val stream: InputStream = ByteSource.InputAdapter(source)
        return try {
            val json = AppSettingsHolder.json
            val serializer: KSerializer<AppSettings> = AppSettings.serializer()
            // The buffer starts at the larger of 8192 bytes and the stream's available estimate,
            // so a source reporting 20000 available bytes starts with a 20000-byte buffer instead
            // of growing from 8192.
            val buffer = ByteArrayOutputStream(Math.max(8192, stream.available()))
            StreamCopier.copy(stream, buffer)
            val bytes = buffer.toByteArray()
            // The whole content is turned into a String with TextCharsets.DEFAULT before the
            // shared AppSettingsHolder.json parses it against the AppSettings serializer.
            json.decode(String(bytes, TextCharsets.DEFAULT), serializer)
        } catch (e: FormatException) {
            AppSettingsHolder.defaultSettings()
        }
    }

    // Writes on the background dispatcher; any result other than a suspension resolves to Unit.
    override fun writeSettings(value: Any, output: ByteSink, context: WriteContext): Any? {
        val sink = SinkOutputStream(output)
        // The cast throws ClassCastException for any value that is not an AppSettings.
        val settings = value as AppSettings
        var result: Any? = CoroutineRunner.runOn(CoroutineDispatchers.background, WriteSettingsCoroutine(sink, settings, null), context)
        if (result !== COROUTINE_SUSPENDED) {
            result = Unit
        }
        if (result === COROUTINE_SUSPENDED) {
            return result
        }
        return Unit
    }

    override fun create(): Any {
        return when (this.kind) {
            // kind 1 uses the first factory and converts its result to Int; every other kind,
            // including 0 and negative values, uses the second factory.
            1 -> zzmz.zzaj().toInt()
            else -> zzoi.zzb()
        }
    }

    companion object {
        @JvmStatic
        fun makeBitmap(width: Int, height: Int, format: Int): BitmapImage {
            val colorSpace = GraphicsFormats.defaultSpace
            BitmapConfigs.validate(format)
            // validate(format) runs before this call, and the default color space from
            // GraphicsFormats is passed in.
            val bitmap = Bitmaps.create(width, height, format, true, colorSpace)
            return BitmapImage(bitmap)
        }

        @JvmStatic
        fun sameClass(first: Any, second: Any): Boolean {
            // Exact runtime classes are compared, so a subclass instance and a parent-class
            // instance give false even though one is an instance of the other.
            return first.javaClass == second.javaClass
        }

        // Maps the enum's ordinal to its numeric code.
        @JvmStatic
        fun mapAlignment(horizontal: Int): Int {
            val ordinal = UnboxedEnums.ordinalOf(horizontal)
            // Traced: ordinal 0 gives 3, ordinal 1 gives 1, ordinal 2 gives 2, and any other
            // ordinal throws NoWhenBranchMatchedException.
            return if (ordinal != 0) {
                if (ordinal != 1) {
                    if (ordinal != 2) {
                        throw NoWhenBranchMatchedException()
                    }
                    2
                } else {
                    1
                }
            } else {
                3
            }
        }

        @JvmStatic
        fun encodeWith(json: JsonFormat, output: JsonOutput, serializer: KSerializer<Any?>, value: Any?) {
            // The array has one slot, initially null, for each entry returned by valuesOf(4).
            val ext = arrayOfNulls<ElementEncoder>(UnboxedEnums.valuesOf(4).size)
            // A formatted config routes output through ObjectEncoder and any other config through
            // StreamEncoder; in both cases ContextEncoder serializes the value.
            ContextEncoder(if (json.config.formatted) ObjectEncoder(output, json) else StreamEncoder(output), json, 1, ext).encodeValue(serializer, value)
        }

        @JvmStatic
        fun defaultMood(): IconBadge {
            // MoodBadges.base is read and its value discarded before the fixed badge is built.
            MoodBadges.base
            return IconBadge(2131231756, ColorUtils.colorValue(4281174525L), IconShape.None, "morose")
        }
    }
}
