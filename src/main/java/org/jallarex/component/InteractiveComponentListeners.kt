/*
 * Holds one list per kind of input for an interactive component. Mouse and motion listeners go
 * through the add and remove methods. The wheel, key and context menu lists are public, so callers
 * edit them directly.
 */
package org.jallarex.component

import org.jallarex.canvas.ContextMenuListener
import org.jallarex.canvas.KeyListener
import org.jallarex.canvas.MouseListener
import org.jallarex.canvas.MouseMotionListener
import org.jallarex.canvas.MouseWheelListener

/**
 * The listeners of an interactive component, which its input handlers tell.
 */
class InteractiveComponentListeners {
    val mouseListeners = mutableListOf<MouseListener>()
    val mouseMotionListeners = mutableListOf<MouseMotionListener>()
    val mouseWheelListeners = mutableListOf<MouseWheelListener>()
    val keyListeners = mutableListOf<KeyListener>()
    val contextMenuListeners = mutableListOf<ContextMenuListener>()

    fun addMouseListener(l: MouseListener) {
        // Duplicates are not rejected, so the same listener can appear twice.
        mouseListeners.add(l)
    }

    fun removeMouseListener(l: MouseListener) {
        // MutableList.remove drops only the first equal entry, so a listener added twice stays
        // once. Removing an absent listener does nothing.
        mouseListeners.remove(l)
    }

    fun addMouseMotionListener(l: MouseMotionListener) {
        mouseMotionListeners.add(l)
    }

    fun removeMouseMotionListener(l: MouseMotionListener) {
        mouseMotionListeners.remove(l)
    }
}
