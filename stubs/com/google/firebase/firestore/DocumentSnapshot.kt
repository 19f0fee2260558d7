/*
 * Stand-in for Cloud Firestore (firebase-firestore is not served): what a local read returns.
 */
package com.google.firebase.firestore

open class DocumentSnapshot internal constructor(
    val reference: DocumentReference,
    private val fields: Map<String, Any?>?,
) {
    val id: String get() = reference.id

    val data: Map<String, Any?>? get() = fields

    fun exists(): Boolean = fields != null

    fun get(field: String): Any? = fields?.let { fieldOf(it, field) }

    /**
     * A field that holds some other type gives null here; Firestore's getString throws a
     * RuntimeException instead.
     */
    fun getString(field: String): String? = get(field) as? String

    open fun <T> toObject(valueType: Class<T>): T? = fields?.let { DocumentMapper.decode(it, valueType, id) }
}

class QueryDocumentSnapshot internal constructor(reference: DocumentReference, fields: Map<String, Any?>) :
    DocumentSnapshot(reference, fields) {

    override fun <T> toObject(valueType: Class<T>): T = super.toObject(valueType)!!
}

class QuerySnapshot internal constructor(val documents: List<QueryDocumentSnapshot>) : Iterable<QueryDocumentSnapshot> {

    val isEmpty: Boolean get() = documents.isEmpty()

    fun size(): Int = documents.size

    fun <T> toObjects(clazz: Class<T>): List<T> = documents.map { it.toObject(clazz) }

    override fun iterator(): Iterator<QueryDocumentSnapshot> = documents.iterator()
}
