package app.accessibility.semantics

import C.P_2
import E1.u_2
import H7.H_2
import Ma.v_2
import app.accessibility.semantics.b_2
import y1.j1_2
import y1.k1_2

/**
 * Runs one of several deferred tasks on [target], selected by [kind].
 */
class SemanticsTreeSyncTask(
    val target: Any,
    val kind: Int
) : Runnable {

    override fun run() {
        when (kind) {
            0 -> {
                // Kind picks the expected target type. A target of any other type throws
                // ClassCastException.
                val manager = target as b_2
                // When c() returns false, nothing runs and x is left unchanged.
                if (manager.c()) {
                    val view = manager.a
                    view.x(true)
                    // These calls get the old snapshot w, because w is only replaced at the end.
                    manager.i(view.semanticsOwner.a(), manager.w)
                    manager.g(view.semanticsOwner.a(), manager.w)
                    // Report text changes of the nodes that are present now
                    val currentNodes = manager.b()
                    val currentKeys = currentNodes.b
                    val currentMetadata = currentNodes.a
                    // The last metadata entry is not a group to scan. With fewer than 2 entries,
                    // lastGroup is negative and the scan is skipped.
                    val lastGroup = currentMetadata.size - 2
                    val previousNodes = manager.v
                    if (lastGroup >= 0) {
                        var groupIndex = 0
                        while (true) {
                            var group = currentMetadata[groupIndex]
                            // Skip metadata groups whose slots are all empty or deleted
                            if (((group.inv() shl 7) and group and -0x7f7f7f7f7f7f7f80L) != -0x7f7f7f7f7f7f7f80L) {
                                // This is 8 for every group before the last and 7 for the last
                                // one. For example, groupIndex 2 with lastGroup 2 gives 8 - 1 = 7.
                                val slotCount = 8 - ((groupIndex - lastGroup).inv() ushr 31)
                                for (slot in 0 until slotCount) {
                                    // A slot is occupied when its control byte is below 128.
                                    if ((group and 0xffL) < 128L) {
                                        // Slots are laid out 8 per group, so group 3, slot 2 reads
                                        // index 26.
                                        val id = currentKeys[(groupIndex shl 3) + slot]
                                        val previousCopy = previousNodes.c(id)
                                        val node = (currentNodes.c(id) as k1_2?)?.a
                                            ?: H_2.i("no value for specified key")
                                        val config = node.d
                                        val nodeId = node.g
                                        // A node with no stored copy always has its text reported.
                                        // An absent text is passed as the string "null".
                                        if (previousCopy == null) {
                                            for (entry in config) {
                                                val key = entry.key
                                                val textKey = u_2.u
                                                if (key == textKey) {
                                                    val text = E1.m_2.a(config, textKey)
                                                    manager.h(nodeId, (if (text != null) v_2.Q(text) else null).toString())
                                                }
                                            }
                                        } else {
                                            for (entry in config) {
                                                val key = entry.key
                                                val textKey = u_2.u
                                                if (key == textKey) {
                                                    val previousList = E1.m_2.a(previousCopy.a, textKey)
                                                    val previousText = if (previousList != null) v_2.Q(previousList) else null
                                                    val currentList = E1.m_2.a(config, textKey)
                                                    val currentText = if (currentList != null) v_2.Q(currentList) else null
                                                    // Only text that differs from the stored copy is
                                                    // reported.
                                                    if (previousText != currentText) {
                                                        manager.h(nodeId, currentText.toString())
                                                    }
                                                }
                                            }
                                        }
                                    }
                                    // This moves the next slot's control byte into the low 8 bits.
                                    group = group shr 8
                                }
                                // Only the last group has fewer than 8 slots, so this ends the
                                // scan.
                                if (slotCount != 8) {
                                    break
                                }
                            }
                            if (groupIndex == lastGroup) {
                                break
                            }
                            groupIndex++
                        }
                    }
                    previousNodes.d()
                    // Keep a copy of every current node for the next comparison
                    val refreshedNodes = manager.b()
                    val refreshedKeys = refreshedNodes.b
                    val refreshedValues = refreshedNodes.c
                    val refreshedMetadata = refreshedNodes.a
                    val lastRefreshedGroup = refreshedMetadata.size - 2
                    if (lastRefreshedGroup >= 0) {
                        var groupIndex = 0
                        while (true) {
                            var group = refreshedMetadata[groupIndex]
                            if (((group.inv() shl 7) and group and -0x7f7f7f7f7f7f7f80L) != -0x7f7f7f7f7f7f7f80L) {
                                val slotCount = 8 - ((groupIndex - lastRefreshedGroup).inv() ushr 31)
                                for (slot in 0 until slotCount) {
                                    if ((group and 0xffL) < 128L) {
                                        val index = (groupIndex shl 3) + slot
                                        val id = refreshedKeys[index]
                                        val node = refreshedValues[index] as k1_2
                                        previousNodes.i(id, j1_2(node.a, manager.b()))
                                    }
                                    group = group shr 8
                                }
                                if (slotCount != 8) {
                                    break
                                }
                            }
                            if (groupIndex == lastRefreshedGroup) {
                                break
                            }
                            groupIndex++
                        }
                    }
                    // This stores the current root for the next run's i and g calls.
                    manager.w = j1_2(view.semanticsOwner.a(), manager.b())
                    manager.x = false
                }
            }
            1 -> (target as P_2.j_2).a()
            else -> (target as androidx.emoji2.text.c_2.e_2).a.b()
        }
    }
}
