/*
 * Receives pointer movement events, each carrying the pointer's offset.
 */
package org.jallarex.canvas

interface MouseMotionListener {
    fun mouseMoved(e: ComposeMouseEvent)
}
