/*
 * Stand-in for Cloud Storage for Firebase (com.google.firebase:firebase-storage is not served):
 * files are kept on this machine under the app's files dir (firebase-storage/<path>); a download
 * URL is the file's own file:// URI.
 */
package com.google.firebase.storage

import android.net.Uri
import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.Tasks
import com.google.firebase.FirebaseApp
import java.io.File

class FirebaseStorage private constructor() {

    internal val root: File by lazy { File(FirebaseApp.getInstance().applicationContext.filesDir, "firebase-storage") }

    val reference: StorageReference get() = StorageReference(this, "")

    fun getReference(location: String): StorageReference = reference.child(location)

    companion object {
        private val shared by lazy { FirebaseStorage() }

        @JvmStatic
        fun getInstance(): FirebaseStorage = shared
    }
}

class StorageReference internal constructor(private val storage: FirebaseStorage, val path: String) {

    val name: String get() = path.substringAfterLast('/')

    private val file: File get() = File(storage.root, path.trimStart('/'))

    fun child(pathString: String): StorageReference =
        StorageReference(storage, (path.trimEnd('/') + "/" + pathString.trim('/')).let { if (it.startsWith("/")) it else "/$it" })

    /**
     * The result is a Task that has already finished, not an UploadTask, so there are no progress
     * listeners, pause or cancel as the library offers.
     */
    fun putFile(uri: Uri): Task<UploadTask.TaskSnapshot> = attempt {
        val context = FirebaseApp.getInstance().applicationContext
        file.parentFile?.mkdirs()
        val input = context.contentResolver.openInputStream(uri) ?: throw StorageException("Cannot read $uri")
        val bytes = input.use { i -> file.outputStream().use { o -> i.copyTo(o) } }
        UploadTask.TaskSnapshot(this, bytes)
    }

    val downloadUrl: Task<Uri>
        get() = attempt { if (file.isFile) Uri.fromFile(file) else throw StorageException("Object does not exist at location: $path") }

    fun delete(): Task<Void> = attempt<Void?> {
        if (!file.delete()) throw StorageException("Object does not exist at location: $path")
        null
    }.let { @Suppress("UNCHECKED_CAST") (it as Task<Void>) }

    fun listAll(): Task<ListResult> = attempt {
        val children = file.listFiles().orEmpty()
        ListResult(
            items = children.filter { it.isFile }.map { child(it.name) },
            prefixes = children.filter { it.isDirectory }.map { child(it.name) },
        )
    }

    private fun <T> attempt(block: () -> T): Task<T> =
        try { Tasks.forResult(block()) } catch (e: Exception) { Tasks.forException(e as? StorageException ?: StorageException(e.toString())) }

    override fun toString() = "local-storage:$path"
}

class ListResult internal constructor(val items: List<StorageReference>, val prefixes: List<StorageReference>)

class UploadTask private constructor() {
    class TaskSnapshot internal constructor(val storage: StorageReference, val bytesTransferred: Long)
}

/**
 * This exception carries only a message; the library's StorageException also has an error code,
 * such as ERROR_OBJECT_NOT_FOUND.
 */
class StorageException(message: String) : com.google.firebase.FirebaseException(message)
