/*
 * Builds a PathCoordinator from a path's normalized string, so spellings such as a/./b and a/b
 * produce the same key.
 */
package app.storage

import datastore.PathCoordinator

import okio.FileSystem
import okio.Path
import okio.Path.Companion.toPath

object PathNameFunction : (Path, FileSystem) -> PathCoordinator {
    override fun invoke(path: Path, fileSystem: FileSystem): PathCoordinator {
        // Coordinator keyed by the normalized path
        val s = path.toString().toPath(true).toString()
        return PathCoordinator(s)
    }
}
