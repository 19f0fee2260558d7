/*
 * Stand-in for Cloud Firestore (firebase-firestore is not served): the entry point. One local
 * database for the app, kept by LocalStore in the app's files dir.
 */
package com.google.firebase.firestore

import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.Tasks

class FirebaseFirestore private constructor() {

    fun collection(collectionPath: String): CollectionReference = CollectionReference(this, collectionPath)

    /**
     * The path is not checked here, so a collection path or an empty path still gives a reference;
     * Firestore throws IllegalArgumentException for a path that does not have an even number of
     * segments.
     */
    fun document(documentPath: String): DocumentReference =
        DocumentReference(this, documentPath.substringBeforeLast('/'), documentPath.substringAfterLast('/'))

    fun batch(): WriteBatch = WriteBatch()

    fun runBatch(batchFunction: WriteBatch.Function): Task<Void> {
        val batch = batch()
        batchFunction.apply(batch)
        return batch.commit()
    }

    companion object {
        private val shared by lazy { FirebaseFirestore() }

        @JvmStatic
        fun getInstance(): FirebaseFirestore = shared
    }
}

/** Writes that are applied all together or not at all. */
class WriteBatch internal constructor() {
    private val ops = ArrayList<(MutableMap<String, LinkedHashMap<String, Map<String, Any?>>>) -> Unit>()

    fun set(documentRef: DocumentReference, data: Any): WriteBatch = apply { ops += documentRef.setOp(data, null) }

    fun set(documentRef: DocumentReference, data: Any, options: SetOptions): WriteBatch =
        apply { ops += documentRef.setOp(data, options) }

    fun update(documentRef: DocumentReference, data: Map<String, Any?>): WriteBatch = apply { ops += documentRef.updateOp(data) }

    fun delete(documentRef: DocumentReference): WriteBatch = apply { ops += documentRef.deleteOp() }

    /**
     * This batch can be committed again or added to after commit; Firestore throws
     * IllegalStateException for both.
     */
    fun commit(): Task<Void> =
        runCatching { LocalStore.write(ops.toList()); Tasks.forResult<Void>(null) }.getOrElse { Tasks.forException(it as? Exception ?: Exception(it)) }

    fun interface Function {
        fun apply(batch: WriteBatch)
    }
}
