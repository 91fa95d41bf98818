package org.jallarex.canvas

import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.test.TouchInjectionScope

/**
 * Two fingers either side of the centre; the right one swings to below the centre, which turns the
 * line between them by 45 degrees.
 */
fun TouchInjectionScope.rotateBy45Degrees() {
    down(0, center - Offset(50f, 0f))
    down(1, center + Offset(50f, 0f))
    moveTo(1, center + Offset(0f, 50f))
    up(1)
    up(0)
}
