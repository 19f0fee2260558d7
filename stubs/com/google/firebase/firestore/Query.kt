/*
 * Stand-in for Cloud Firestore (firebase-firestore is not served): queries, collections and
 * documents over the local store (LocalStore). Reads and writes complete at once; snapshot
 * listeners are called on the main thread with the current result and after every write.
 */
package com.google.firebase.firestore

import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.Tasks

enum class Source { DEFAULT, SERVER, CACHE }

fun interface EventListener<T> {
    fun onEvent(value: T?, error: FirebaseFirestoreException?)
}

fun interface ListenerRegistration {
    fun remove()
}

class SetOptions private constructor(internal val merge: Boolean) {
    companion object {
        @JvmStatic
        fun merge(): SetOptions = SetOptions(true)
    }
}

/** A condition on one field: equal to a value, or an array field that contains a value. */
class Filter private constructor(internal val field: String, internal val test: (Any?) -> Boolean) {
    companion object {
        @JvmStatic
        fun equalTo(field: String, value: Any?) = Filter(field) { it == DocumentMapper.encode(value) }

        @JvmStatic
        fun arrayContains(field: String, value: Any?) =
            Filter(field) { (it as? List<*>)?.contains(DocumentMapper.encode(value)) == true }
    }
}

internal fun fieldOf(data: Map<String, Any?>, path: String): Any? =
    path.split('.').fold(data as Any?) { node, key -> (node as? Map<*, *>)?.get(key) }

open class Query internal constructor(
    val firestore: FirebaseFirestore,
    internal val path: String,
    private val filters: List<Filter>,
) {
    fun where(filter: Filter): Query = Query(firestore, path, filters + filter)

    fun whereEqualTo(field: String, value: Any?): Query = where(Filter.equalTo(field, value))

    fun whereArrayContains(field: String, value: Any): Query = where(Filter.arrayContains(field, value))

    fun get(): Task<QuerySnapshot> = get(Source.DEFAULT)

    /**
     * The source is ignored and every read comes from the local store; in Firestore, SERVER fails
     * when offline and CACHE fails when nothing is cached.
     */
    fun get(source: Source): Task<QuerySnapshot> = runCatching { Tasks.forResult(snapshot()) }
        .getOrElse { Tasks.forException(FirebaseFirestoreException(it.toString(), FirebaseFirestoreException.Code.INTERNAL, it)) }

    /**
     * The listener runs after every local write to any collection, even when this query's result
     * is unchanged, and its error argument is always null; Firestore calls it only when the result
     * changes and can pass errors.
     */
    fun addSnapshotListener(listener: EventListener<QuerySnapshot>): ListenerRegistration =
        LocalStore.watch { listener.onEvent(snapshot(), null) }

    internal fun snapshot(): QuerySnapshot = QuerySnapshot(
        LocalStore.list(path)
            .filter { (_, data) -> filters.all { f -> f.test(fieldOf(data, f.field)) } }
            .map { (id, data) -> QueryDocumentSnapshot(DocumentReference(firestore, path, id), data) },
    )
}

class CollectionReference internal constructor(firestore: FirebaseFirestore, path: String) :
    Query(firestore, path, emptyList()) {

    val id: String get() = path.substringAfterLast('/')

    fun document(): DocumentReference = document(LocalStore.newId())

    fun document(documentPath: String): DocumentReference {
        // Only a single id is accepted here; Firestore also takes a slash-separated relative path
        // to a document in a subcollection.
        require(documentPath.isNotEmpty() && !documentPath.contains('/')) { "Invalid document id: '$documentPath'" }
        return DocumentReference(firestore, path, documentPath)
    }

    fun add(data: Any): Task<DocumentReference> {
        val ref = document()
        val write = ref.set(data)
        return if (write.isSuccessful) Tasks.forResult(ref) else Tasks.forException(write.exception!!)
    }
}

class DocumentReference internal constructor(
    val firestore: FirebaseFirestore,
    internal val collectionPath: String,
    val id: String,
) {
    val path: String get() = "$collectionPath/$id"

    val parent: CollectionReference get() = CollectionReference(firestore, collectionPath)

    fun collection(collectionPath: String) = CollectionReference(firestore, "$path/$collectionPath")

    fun get(): Task<DocumentSnapshot> = get(Source.DEFAULT)

    /**
     * The source is ignored here as well, and a missing document gives a snapshot whose exists()
     * is false.
     */
    fun get(source: Source): Task<DocumentSnapshot> = Tasks.forResult(snapshot())

    fun set(data: Any): Task<Void> = commit(listOf(setOp(data, null)))

    fun set(data: Any, options: SetOptions): Task<Void> = commit(listOf(setOp(data, options)))

    fun update(data: Map<String, Any?>): Task<Void> = commit(listOf(updateOp(data)))

    fun update(field: String, value: Any?, vararg moreFieldsAndValues: Any?): Task<Void> {
        val data = linkedMapOf(field to value)
        moreFieldsAndValues.toList().chunked(2).forEach { (k, v) -> data[k.toString()] = v }
        return update(data)
    }

    fun delete(): Task<Void> = commit(listOf(deleteOp()))

    /**
     * Like the query listener, it fires on every local write and never passes an error.
     */
    fun addSnapshotListener(listener: EventListener<DocumentSnapshot>): ListenerRegistration =
        LocalStore.watch { listener.onEvent(snapshot(), null) }

    internal fun snapshot() = DocumentSnapshot(this, LocalStore.get(collectionPath, id))

    @Suppress("UNCHECKED_CAST")
    internal fun setOp(data: Any, options: SetOptions?): (MutableMap<String, LinkedHashMap<String, Map<String, Any?>>>) -> Unit {
        val fields = DocumentMapper.encode(data) as? Map<String, Any?>
            ?: throw IllegalArgumentException("Document data must be a map or an object")
        return { all ->
            val docs = all.getOrPut(collectionPath) { LinkedHashMap() }
            docs[id] = if (options?.merge == true) deepMerge(docs[id].orEmpty(), fields) else fields
        }
    }

    internal fun updateOp(data: Map<String, Any?>): (MutableMap<String, LinkedHashMap<String, Map<String, Any?>>>) -> Unit = { all ->
        val docs = all.getOrPut(collectionPath) { LinkedHashMap() }
        val current = docs[id] ?: throw FirebaseFirestoreException("No document to update: $path", FirebaseFirestoreException.Code.NOT_FOUND)
        var updated = current
        for ((field, value) in data) updated = putPath(updated, field.split('.'), DocumentMapper.encode(value))
        docs[id] = updated
    }

    internal fun deleteOp(): (MutableMap<String, LinkedHashMap<String, Map<String, Any?>>>) -> Unit = { all ->
        all[collectionPath]?.remove(id)
    }

    private fun commit(ops: List<(MutableMap<String, LinkedHashMap<String, Map<String, Any?>>>) -> Unit>): Task<Void> =
        runCatching { LocalStore.write(ops); Tasks.forResult<Void>(null) }.getOrElse { Tasks.forException(it as? Exception ?: Exception(it)) }

    override fun equals(other: Any?) = other is DocumentReference && other.path == path

    override fun hashCode() = path.hashCode()

    private companion object {
        fun deepMerge(old: Map<String, Any?>, new: Map<String, Any?>): Map<String, Any?> {
            val out = LinkedHashMap(old)
            for ((k, v) in new) {
                val o = out[k]
                @Suppress("UNCHECKED_CAST")
                out[k] = if (o is Map<*, *> && v is Map<*, *>) deepMerge(o as Map<String, Any?>, v as Map<String, Any?>) else v
            }
            return out
        }

        fun putPath(data: Map<String, Any?>, keys: List<String>, value: Any?): Map<String, Any?> {
            val out = LinkedHashMap(data)
            if (keys.size == 1) out[keys[0]] = value
            else {
                @Suppress("UNCHECKED_CAST")
                val child = out[keys[0]] as? Map<String, Any?> ?: emptyMap()
                out[keys[0]] = putPath(child, keys.drop(1), value)
            }
            return out
        }
    }
}
