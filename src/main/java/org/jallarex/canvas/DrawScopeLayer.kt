package org.jallarex.canvas

import androidx.compose.ui.graphics.drawscope.DrawScope

/**
 * A layer of a FunctionalCPCanvas: prepared for a size, then rendered on each frame.
 */
interface DrawScopeLayer {
    fun prepare(width: Int, height: Int)
    fun render(drawScope: DrawScope)
}
