/*
 * Receives a canvas's new width and height when its size changes.
 */
package org.jallarex.canvas

interface CanvasListener {
    fun sizeChange(width: Int, height: Int)
}
