/*
 * Stand-in for Cloud Firestore (com.google.firebase:firebase-firestore is not served): the documents
 * live on this machine, in memory and in a JSON file in the app's files dir, and snapshot listeners
 * hear every local write. This file is the store itself. A store that starts empty (no file yet)
 * starts from the content the app's collections ship with: firestore-content.json beside this file,
 * in the same form as the store's own file (collection path -> document id -> fields).
 */
package com.google.firebase.firestore

import android.os.Handler
import android.os.Looper
import com.google.firebase.FirebaseApp
import com.google.firebase.Timestamp
import java.io.File
import java.security.SecureRandom
import java.util.concurrent.CopyOnWriteArrayList
import org.json.JSONArray
import org.json.JSONObject

internal object LocalStore {
    private const val FILE_NAME = "firestore-local.json"
    private const val CONTENT = "firestore-content.json"
    private val lock = Any()
    /** collection path -> document id -> fields */
    private val collections = LinkedHashMap<String, LinkedHashMap<String, Map<String, Any?>>>()
    private val watchers = CopyOnWriteArrayList<() -> Unit>()
    private val main by lazy { Handler(Looper.getMainLooper()) }
    private var loaded = false

    private fun file(): File? = runCatching {
        File(FirebaseApp.getInstance().applicationContext.filesDir, FILE_NAME)
    }.getOrNull()

    private fun ensureLoaded() {
        if (loaded) return
        loaded = true
        val f = file()
        val text = if (f?.exists() == true) f.readText() else
            LocalStore::class.java.getResourceAsStream(CONTENT)?.bufferedReader()?.use { it.readText() } ?: return
        runCatching {
            val root = JSONObject(text)
            for (path in root.keys()) {
                val docs = root.getJSONObject(path)
                val map = LinkedHashMap<String, Map<String, Any?>>()
                for (id in docs.keys()) {
                    @Suppress("UNCHECKED_CAST")
                    map[id] = fromJson(docs.getJSONObject(id)) as Map<String, Any?>
                }
                collections[path] = map
            }
        }
    }

    private fun save() {
        val f = file() ?: return
        val root = JSONObject()
        for ((path, docs) in collections) {
            val o = JSONObject()
            for ((id, data) in docs) o.put(id, toJson(data))
            root.put(path, o)
        }
        runCatching { f.writeText(root.toString()) }
    }

    fun get(collection: String, id: String): Map<String, Any?>? = synchronized(lock) {
        ensureLoaded()
        collections[collection]?.get(id)
    }

    fun list(collection: String): List<Pair<String, Map<String, Any?>>> = synchronized(lock) {
        ensureLoaded()
        collections[collection]?.entries?.sortedBy { it.key }?.map { it.key to it.value }.orEmpty()
    }

    /** Applies the writes together (a batch or a single write), saves, then tells the listeners. */
    fun write(ops: List<(MutableMap<String, LinkedHashMap<String, Map<String, Any?>>>) -> Unit>) {
        synchronized(lock) {
            ensureLoaded()
            val copy = LinkedHashMap<String, LinkedHashMap<String, Map<String, Any?>>>()
            collections.forEach { (k, v) -> copy[k] = LinkedHashMap(v) }
            ops.forEach { it(copy) }   // a failing write throws here and nothing is applied
            collections.clear()
            collections.putAll(copy)
            save()
        }
        watchers.forEach { w -> main.post { w() } }
    }

    fun watch(onChange: () -> Unit): ListenerRegistration {
        watchers.add(onChange)
        main.post { if (watchers.contains(onChange)) onChange() }
        return ListenerRegistration { watchers.remove(onChange) }
    }

    fun newId(): String {
        val chars = "ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz0123456789"
        val rnd = SecureRandom()
        return (1..20).map { chars[rnd.nextInt(chars.length)] }.joinToString("")
    }

    private fun toJson(value: Any?): Any? = when (value) {
        null -> JSONObject.NULL
        is Map<*, *> -> JSONObject().also { o -> value.forEach { (k, v) -> o.put(k.toString(), toJson(v)) } }
        is List<*> -> JSONArray().also { a -> value.forEach { a.put(toJson(it)) } }
        is Timestamp -> JSONObject().put("__timestamp__", JSONArray().put(value.seconds).put(value.nanoseconds))
        else -> value
    }

    private fun fromJson(value: Any?): Any? = when (value) {
        null, JSONObject.NULL -> null
        is JSONObject -> if (value.has("__timestamp__")) {
            val a = value.getJSONArray("__timestamp__")
            Timestamp(a.getLong(0), a.getInt(1))
        } else {
            LinkedHashMap<String, Any?>().also { m -> value.keys().forEach { k -> m[k] = fromJson(value.get(k)) } }
        }
        is JSONArray -> (0 until value.length()).map { fromJson(value.get(it)) }
        is Int -> value.toLong()
        is Float -> value.toDouble()
        else -> value
    }
}
