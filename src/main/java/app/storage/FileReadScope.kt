/*
 * Reads a T from one file through an okio FileSystem and a serializer. A missing file yields the
 * serializer's default value. Once close has run, every later read throws.
 */
package app.storage

import datastore.DataReader

import okio.FileSystem
import okio.Path

import java.io.FileNotFoundException

open class FileReadScope<T>(
    val fileSystem: FileSystem,
    val path: Path,
    val serializer: FileSerializer<T>,
) : DataReader<T> {
    /**
     * This flag is shared by both methods: close sets it and readData checks it before reading.
     */
    val scope = CloseScope()

    override suspend fun readData(): T {
        if (scope.closed.get()) {
            throw IllegalStateException("This scope has already been closed.")
        }
        return try {
            // read opens the file and makes its buffered source the receiver, which is passed to
            // the serializer.
            fileSystem.read(path) {
                serializer.readFrom(this)
            }
        } catch (e: FileNotFoundException) {
            // A missing file yields the default value; any other cause is rethrown
            if (fileSystem.exists(path)) {
                throw e
            }
            serializer.defaultValue
        }
    }

    override fun close() {
        scope.closed.set(true)
    }
}
