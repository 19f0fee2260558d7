/*
 * Mixed helpers: a composable body that keeps a remembered per-key item in sync with its index and
 * the container provided by the composition, an icon badge builder, a binary packet timestamp
 * reader, a Reader-to-String copier and a converter from event records to Bundles. MiscUtils
 * implements M_2 by picking one of two calls according to its variant. Only the composable keeps
 * state, and that state lives in the composer's remembered slots.
 */
package app.mood2

import B0.O0_2
import H7.M_2
import M0.W_2
import android.os.BaseBundle
import android.os.Bundle
import app.mood.IconBadge
import app.mood.IconShape
import app.mood.MoodFactory
import com.google.android.gms.internal.measurement.zzmz
import com.google.android.gms.internal.measurement.zznl
import java.io.Reader
import java.io.StringWriter
import java.util.ArrayList
import v1.q0_2
import v1.r0_2
import w0.O_2
import w0.Q_2
import w0.S_2

// Restartable composable body: skips when nothing changed, otherwise remembers the item
// holder for the key, keeps its index and parent container current and provides it to the content.
@Suppress("UNCHECKED_CAST")
fun StyledContainer(key: Any?, index: Int, pinnedList: S_2, content: U0.a_2, composer: M0.l_2, i: Int) {
    val current = composer.o(-2079116560)
    var i2: Int
    // Each parameter has a three-bit slot in the flags: values 2 and 4 for key, 16 and 32 for
    // index, 128 and 256 for pinnedList, 1024 and 2048 for content. A slot is computed here only
    // when the caller left it at zero.
    if ((i and 6) == 0) {
        i2 = (if (current.k(key)) 4 else 2) or i
    } else {
        i2 = i
    }
    if ((i and 48) == 0) {
        i2 = i2 or if (current.h(index)) 32 else 16
    }
    if ((i and 384) == 0) {
        i2 = i2 or if (current.k(pinnedList)) 256 else 128
    }
    if ((i and 3072) == 0) {
        i2 = i2 or if (current.k(content)) 2048 else 1024
    }
    // The body is skipped only when every slot holds its lower value (2, 16, 128 and 1024 add up
    // to 1170), bit value 1 is clear, and r() agrees.
    if ((i2 and 1171) == 1170 && current.r()) {
        current.y()
    } else {
        val changed = current.L(key) or current.L(pinnedList)
        var remembered = current.f()
        val empty = M0.l_2.a_2.a
        // A new O_2 is built only when key or pinnedList differs from the remembered values, or on
        // first composition; otherwise the existing item and its state are reused.
        if (changed || remembered === empty) {
            remembered = O_2(key, pinnedList)
            current.F(remembered)
        }
        val item = remembered as O_2
        val indexState = item.c
        val handleState = item.e
        val parentState = item.f
        indexState.k(index)
        val local = r0_2.a_5
        val container = current.x(local) as q0_2?
        val snapshot = W0.g_2.a_2.a()
        val readObserver = if (snapshot != null) snapshot.f() else null
        val previous = W0.g_2.a_2.b(snapshot)
        // The finally block hands the values captured before the try back to d, even if the block
        // throws.
        try {
            if (container !== parentState.value as q0_2?) {
                parentState.value = container
                if (item.d.n() > 0) {
                    (handleState.value as q0_2.a_2?)?.a()
                    handleState.value = container?.b()
                }
            }
        } finally {
            W0.g_2.a_2.d(snapshot, previous, readObserver)
        }
        val itemChanged = current.L(item)
        var effect = current.f()
        if (itemChanged || effect === empty) {
            effect = O0_2(item, 5)
            current.F(effect)
        }
        W_2.a(item, effect as Ya.l_2<Any?, Any?>, current)
        // Moves the content slot down to bits 4 to 6 and then adds 8. For example, changed content
        // (2048) becomes 32, and 32 or 8 gives 40.
        M0.B_2.a(local.b(item), content, current, (i2 shr 6) and 0x70 or 8)
    }
    val x = current.X()
    if (x != null) {
        // Stores a Q_2 built from the same arguments, including the caller's original i rather
        // than the computed i2.
        x.d = Q_2(key, index, pinnedList, content, i)
    }
}

fun trappedTheme(): IconBadge {
    val defaultMood = MoodFactory.defaultMood
    return IconBadge(2131231822, y7.a_2.d(4285832700L), IconShape.Rounded, "trapped")
}

fun invokeWith(provider: dc.i_2, p: fb.l_2): Any? {
    return provider.invoke()
}

// Returns the 33-bit timestamp stored after the header, or -9223372036854775807 when the packet has none.
fun parseTimestamp(packet: q4.w_2, startPosition: Int, expectedId: Int): Long {
    // At least 5 bytes must remain. Bit 0x800000 must be clear, and the 13 bits at 0x1fff00 must
    // equal expectedId.
    packet.G(startPosition)
    if (packet.a() < 5) {
        return -9223372036854775807L
    }
    val g = packet.g()
    if ((0x800000 and g) != 0) {
        return -9223372036854775807L
    }
    if (((0x1fff00 and g) shr 8) != expectedId) {
        return -9223372036854775807L
    }
    if ((g and 0x20) != 0 && packet.u() >= 7 && packet.a() >= 7 && (packet.u() and 16) == 16) {
        val bArr = ByteArray(6)
        packet.e(bArr, 0, 6)
        // Assembles 33 bits from the first five bytes, with only the top bit of the fifth byte
        // used. For example, bytes 0, 0, 0, 1, 0x80 give (1 shl 1) or 1, which is 3.
        return ((bArr[0].toLong() and 0xffL) shl 25) or
            ((bArr[1].toLong() and 0xffL) shl 17) or
            ((bArr[2].toLong() and 0xffL) shl 9) or
            ((bArr[3].toLong() and 0xffL) shl 1) or
            ((bArr[4].toLong() and 0xffL) shr 7)
    }
    return -9223372036854775807L
}

/**
 * Reads in 8192-char chunks until read returns -1. A read of 0 keeps looping, and the reader is
 * not closed here.
 */
fun readText(reader: Reader): String {
    var read: Int
    val writer: java.io.Writer = StringWriter()
    val cArr = CharArray(8192)
    read = reader.read(cArr)
    while (-1 < read) {
        writer.write(cArr, 0, read)
        read = reader.read(cArr)
    }
    return writer.toString()
}

/**
 * Keeps the list order. Every element must be a q8.l_2, and any other type throws a
 * ClassCastException partway through.
 */
fun toEventBundles(list: ArrayList<*>): ArrayList<BaseBundle> {
    val arrayList2 = ArrayList<BaseBundle>()
    for (record in list) {
        val event = record as q8.l_2
        val bundle = Bundle()
        bundle.putInt("event_type", event.a())
        bundle.putLong("event_timestamp", event.b())
        arrayList2.add(bundle)
    }
    return arrayList2
}

class MiscUtils(@JvmField val variant: Int) : M_2 {
    override fun zza(): Any? {
        // Variant 1 selects zzmz.zzs(), and every other value falls through to zznl.zzb().
        return when (variant) {
            1 -> zzmz.zzs()
            else -> zznl.zzb()
        }
    }
}
