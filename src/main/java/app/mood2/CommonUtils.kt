/*
 * Small standalone helpers for characters, strings, paths, resources and message lists. No
 * function keeps state, and the functions do not depend on one another, so each can be called on
 * its own in any order. Failures show up as the usual runtime exceptions, such as a
 * ClassCastException on a wrong element type or an IllegalArgumentException on a bad radix.
 */
package app.mood2

import androidx.compose.ui.graphics.Color
import androidx.datastore.dataStoreFile
import org.jsoup.nodes.Node
import org.jsoup.select.NodeTraversor
import org.jsoup.select.NodeVisitor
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
import java.io.Closeable
import java.io.File
import java.util.ArrayList
import java.util.Locale

/**
 * Combines two tests, so characters such as the non-breaking space, which isSpaceChar accepts but
 * isWhitespace rejects, also count.
 */
fun isWhitespaceOrSpace(c: Char): Boolean {
    return Character.isWhitespace(c) || Character.isSpaceChar(c)
}

/**
 * Drops empty segments so the result has no leading, trailing or doubled slashes, for example
 * "/a//b/" becomes "a/b". Null or empty input gives "", and a path that is already tidy is
 * returned unchanged without rebuilding.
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
    val accentColor = Color(4278249064L)
    return IconBadge(2131231797, accentColor, IconShape.None, "serene")
}

/**
 * For example, "settings" resolves to "settings.preferences_pb" inside the DataStore directory of
 * the context.
 */
fun getPreferencesFile(context: Context, name: String): File {
    val path = "$name.preferences_pb"
    return context.dataStoreFile(path)
}

/**
 * Visits p and its descendants depth first, calling the visitor's head and tail callbacks on each
 * node.
 */
fun traverseTree(g: NodeVisitor, p: Node) {
    NodeTraversor.traverse(g, p)
}

/**
 * Chooses by ordinal, so reordering the CheckInAction constants changes which icon each one gets;
 * every ordinal other than 4, 5 and 6 falls back to the last resource.
 */
fun getIconResForStatus(action: CheckInAction): Int {
    return when (action.ordinal) {
        4 -> 2131232061
        5 -> 2131232121
        6 -> 2131232131
        else -> 2131232193
    }
}

/**
 * Accepts 2 through 36 inclusive.
 */
fun checkRadix(i: Int) {
    if (i !in 2..36) {
        throw IllegalArgumentException("radix " + i + " was not in valid range " + (2..36))
    }
}

/**
 * With no pending exception, an error from close propagates. Otherwise it is attached to e as
 * suppressed, so the original failure is the one the caller sees.
 */
fun closeFinally(closeable: Closeable?, e: Throwable?) {
    if (closeable != null) {
        if (e == null) {
            closeable.close()
        } else {
            try {
                closeable.close()
            } catch (e2: Throwable) {
                e.addSuppressed(e2)
            }
        }
    }
}

/**
 * Compares the uppercase forms and then the lowercase of those uppercase forms, so pairs that
 * match only after the second folding still compare equal; 'a' and 'A' already match at the
 * uppercase step.
 */
fun charsEqual(c1: Char, c2: Char, ignoreCase: Boolean): Boolean {
    if (c1 == c2) {
        return true
    }
    if (!ignoreCase) {
        return false
    }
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

/**
 * A character whose uppercase form has several chars keeps only its first one in upper case, for
 * example 'ß' becomes "Ss". 'ŉ' keeps its full uppercase form, and any other character uses its
 * title-case form.
 */
fun capitalizeChar(c1: Char): String {
    val upperCase = c1.toString().uppercase(Locale.ROOT)
    return if (upperCase.length > 1) {
        if (c1 != 'ŉ') {
            "${upperCase[0]}${upperCase.substring(1).lowercase(Locale.ROOT)}"
        } else {
            upperCase
        }
    } else {
        Character.toTitleCase(c1).toString()
    }
}

/**
 * Chunks the list into pairs, where an odd last element forms a pair with an empty second text.
 * For example, five messages give three models. Every element must be an OpenAiMessage.
 */
fun pairUpStatuses(list: List<*>): ArrayList<ReflectPromptModel> {
    val windows = list.windowed(2, 2, true)
    val collectionSizeOrDefault = windows.size
    val arrayList2 = ArrayList<ReflectPromptModel>(collectionSizeOrDefault)
    for (next in windows) {
        val window = next as List<*>
        val first = window.get(0) as OpenAiMessage
        val second = window.getOrNull(1) as OpenAiMessage?
        arrayList2.add(
            ReflectPromptModel(
                first.content.text(),
                second?.content?.text() ?: ""
            )
        )
    }
    return arrayList2
}
