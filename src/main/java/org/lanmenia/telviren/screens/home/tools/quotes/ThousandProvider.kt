/*
 * Function object that takes no arguments and returns the constant 1000 on every call.
 */
package org.lanmenia.telviren.screens.home.tools.quotes

object ThousandProvider : () -> Int {
    override fun invoke(): Int = 1000
}
