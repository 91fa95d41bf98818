/*
 * Receives wheel events, which the tests also expect from rotate gestures.
 */
package org.jallarex.canvas

interface MouseWheelListener {
    fun mouseWheelMoved(e: MouseWheelEvent)
}
