/*
 * Receives pointer entry and click events, each carrying the pointer's offset.
 */
package org.jallarex.canvas

interface MouseListener {
    fun mouseEntered(e: ComposeMouseEvent)
    fun mouseClicked(e: ComposeMouseEvent)
}
