/*
 * Identity mapping that returns the index it is given, for use wherever an (Int) -> Int is
 * expected.
 */
package org.lanmenia.telviren.screens.home.tools.rethink.detail

object ToIntMapper : (Int) -> Int {
    override fun invoke(index: Int): Int {
        return index
    }
}
