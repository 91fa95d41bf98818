// Stand-in for com.macrofocus.common, which cannot be had: written from this project's callers.
package com.macrofocus.common.command

/**
 * An action, such as the one a button runs when clicked.
 */
fun interface Command {
    fun execute()
}
