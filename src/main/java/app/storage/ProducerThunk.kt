/*
 * A zero-argument function whose kind decides its work. Kind 0 validates and normalizes a
 * FileStorage's produced path, kind 1 fires an ActionCallback, and any other kind picks a snap
 * item from a SnapLayoutInfo's visible items.
 */
package app.storage

import app.friendcode.dialog.ActionCallback

import okio.Path.Companion.toPath

import ui.snapper.ItemInfoMapper
import ui.snapper.SnapLayoutInfo
import ui.snapper.SnapperLayoutItemInfo

class ProducerThunk(val target: Any, val kind: Int) : () -> Any? {

    override fun invoke(): Any? {
        when (kind) {
            0 -> {
                val obj = target as FileStorage
                val filePath = obj.producePath()
                // A relative path fails here with an IllegalStateException whose message names
                // both the producer and the path it returned.
                check(filePath.isAbsolute) {
                    "OkioStorage requires absolute paths, but did not get an absolute path from producePath = " +
                        obj.producePath + ", instead got " + filePath
                }
                return filePath.toString().toPath(true)
            }

            1 -> {
                (target as ActionCallback).onAction()
                // Unit is returned so that every branch yields a value of type Any?.
                return Unit
            }

            else -> {
                val info = target as SnapLayoutInfo
                // Last visible item whose offset does not pass its snap offset
                val item: SnapperLayoutItemInfo? = info.listState.layoutInfo.visibleItemsInfo
                    .asSequence()
                    .map(ItemInfoMapper)
                    .lastOrNull { it.offset <= info.snapOffsetForItem(info, it) }
                // The result is null when no visible item qualifies, which includes an empty
                // visible list.
                return item
            }
        }
    }
}
