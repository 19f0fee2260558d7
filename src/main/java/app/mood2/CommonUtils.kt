package app.mood2

import Ah.w1_2
import H7.M_2
import M0.w0_2
import android.content.Context
import android.os.Handler
import android.os.Looper
import android.text.TextUtils
import app.flow.ReflectPromptModel
import app.mood.IconBadge
import app.mood.IconShape
import app.mood.MoodFactory
import app.remote2.CheckInAction
import app.remote2.OpenAiMessage
import com.google.android.gms.internal.measurement.zznk
import com.google.android.gms.internal.measurement.zzpg
import java.io.Closeable
import java.io.File
import java.util.ArrayList
import java.util.Locale

fun isWhitespaceOrSpace(c: Char): Boolean {
    return Character.isWhitespace(c) || Character.isSpaceChar(c)
}

/**
 * Null or empty gives "". Only paths with a leading or trailing slash or "//" are rebuilt; for
 * example "/a//b/" becomes "a/b". Any other path is returned as is.
 */
fun normalizePath(s: String?): String {
    if (TextUtils.isEmpty(s)) {
        return ""
    } else if (s!!.startsWith("/") || s.endsWith("/") || s.contains("//")) {
        val builder = StringBuilder()
        for (s1 in s.split("/")) {
            if (!TextUtils.isEmpty(s1)) {
                if (builder.length > 0) {
                    builder.append("/")
                        .append(s1)
                } else {
                    builder.append(s1)
                }
            }
        }
        return builder.toString()
    }
    return s
}

fun sereneTheme(): IconBadge {
    val defaultMood = MoodFactory.defaultMood
    val accentColor = y7.a_2.d(4278249064L)
    return IconBadge(2131231797, accentColor, IconShape.None, "serene")
}

fun getPreferencesFile(context: Context, name: String): File {
    val path = "$name.preferences_pb"
    return F2.b_2.e(context, path)
}

/**
 * The second null check inside the lock means that threads racing past the first check still
 * create only one instance.
 */
fun getIdleCallbackHelper(): I.a_2 {
    val idleCallbackHelper: I.a_2? = I.a_2.a
    if (idleCallbackHelper != null) {
        return idleCallbackHelper
    }
    synchronized(I.a_2::class.java) {
        if (I.a_2.a == null) {
            I.a_2.a = I.a_2()
        }
    }
    return I.a_2.a
}

/**
 * Depth-first walk from p. g.a is called on entry and g.b on exit, each with the depth relative to
 * p.
 */
fun traverseTree(g: ni.g_2, p: li.p_2) {
    ji.e_2.f(p)
    var node: li.p_2? = p
    var i = 0
    while (node != null) {
        val parent = node.a
        val i2 = if (parent != null) parent.i() else 0
        val next = node.s()
        g.a(node, i)
        if (parent != null && node.a == null) {
            // The visitor removed the node: continue from its sibling or its parent
            if (i2 != parent.i()) {
                if (next == null) {
                    i--
                    node = parent
                    continue
                } else {
                    node = next
                    continue
                }
            }
            // The child count did not change, so the node was replaced; resume from whatever now
            // sits at its old index.
            node = parent.n().get(node.b) as li.p_2
        }
        if (node.i() > 0) {
            node = node.n().get(0) as li.p_2
            i++
            continue
        }
        // Climb out of finished subtrees and close each one. The climb stops at depth 0, so it
        // never goes above p.
        while (node!!.s() == null && i > 0) {
            g.b(node, i)
            node = node.a
            i--
        }
        g.b(node, i)
        // Stopping at p keeps p's own siblings out of the walk.
        if (node === p) {
            break
        }
        node = node!!.s()
    }
}

/**
 * Keyed by ordinal, so reordering CheckInAction's constants changes which icon each action gets.
 */
fun getIconResForStatus(action: CheckInAction): Int {
    return when (action.ordinal) {
        4 -> 2131232061
        5 -> 2131232121
        6 -> 2131232131
        else -> 2131232193
    }
}

fun getSharedHelperInstance(): I.c_2 {
    val sharedHelperInstance: I.c_2? = I.c_2.b
    if (sharedHelperInstance != null) {
        return sharedHelperInstance
    }
    synchronized(I.c_2::class.java) {
        if (I.c_2.b == null) {
            I.c_2.b = I.c_2()
        }
    }
    return I.c_2.b
}

fun getMainHandlerHolder(): I.b_2 {
    val mainHandlerHolder: I.b_2? = I.e_2.a
    if (mainHandlerHolder != null) {
        return mainHandlerHolder
    }
    synchronized(I.e_2::class.java) {
        if (I.e_2.a == null) {
            I.e_2.a = I.b_2(Handler(Looper.getMainLooper()))
        }
    }
    return I.e_2.a
}

fun checkRadix(i: Int) {
    if (i !in 2..36) {
        throw IllegalArgumentException(w0_2.b("radix ", i, " was not in valid range ").append(2..36).toString())
    }
}

/**
 * With no pending exception, a failure in close propagates. With one pending, the close failure is
 * caught so it cannot replace e.
 */
fun closeFinally(closeable: Closeable?, e: Throwable?) {
    if (closeable != null) {
        if (e == null) {
            closeable.close()
        } else {
            try {
                closeable.close()
            } catch (e2: Throwable) {
                w1_2.b(e, e2)
            }
        }
    }
}

fun charsEqual(c1: Char, c2: Char, ignoreCase: Boolean): Boolean {
    if (c1 == c2) {
        return true
    }
    if (!ignoreCase) {
        return false
    }
    // Some characters change case asymmetrically, so the uppercase forms are compared first and
    // then their lowercase forms.
    var uppercase = Character.toUpperCase(c1)
    var uppercase2 = Character.toUpperCase(c2)
    return if (uppercase != uppercase2 && Character.toLowerCase(uppercase) != Character.toLowerCase(
            uppercase2
        )
    ) {
        false
    } else {
        true
    }
}

fun capitalizeChar(c1: Char): String {
    val upperCase = c1.toString().uppercase(Locale.ROOT)
    // Some characters uppercase to several, such as 'ß' to "SS", which becomes "Ss". 'ŉ' keeps its
    // full uppercase form.
    return if (upperCase.length > 1) {
        if (c1 != 'ŉ') {
            "${upperCase[0]}${upperCase.substring(1).lowercase(Locale.ROOT)}"
        } else {
            upperCase
        }
    } else {
        // Title case differs from uppercase for digraphs such as 'ǆ', which becomes 'ǅ'.
        Character.toTitleCase(c1).toString()
    }
}

fun getSharedRegistry(): I.d_2 {
    val sharedRegistry: I.d_2? = I.d_2.b
    if (sharedRegistry != null) {
        return sharedRegistry
    }
    synchronized(I.d_2::class.java) {
        if (I.d_2.b == null) {
            I.d_2.b = I.d_2()
        }
    }
    return I.d_2.b
}

fun pairUpStatuses(list: List<*>): ArrayList<ReflectPromptModel> {
    val windows = Ma.v_2.D0(list, 2, 2)
    val collectionSizeOrDefault = Ma.q_2.u(windows, 10)
    val arrayList2 = ArrayList<ReflectPromptModel>(collectionSizeOrDefault)
    for (next in windows) {
        val window = next as List<*>
        // The last window may hold a single message, and then the second text is empty.
        val first = window.get(0) as OpenAiMessage
        val second = Ma.v_2.R(1, window) as OpenAiMessage?
        arrayList2.add(
            ReflectPromptModel(
                first.content.text(),
                second?.content?.text() ?: ""
            )
        )
    }
    return arrayList2
}

class CommonUtils(@JvmField val variant: Int) : M_2 {
    override fun zza(): Any? {
        return when (variant) {
            1 -> zznk.zzc()
            else -> zzpg.zzb()
        }
    }
}
