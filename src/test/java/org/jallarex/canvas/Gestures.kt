package org.jallarex.canvas

import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.test.ExperimentalTestApi
import androidx.compose.ui.test.SemanticsNodeInteraction
import androidx.compose.ui.test.TouchInjectionScope
import androidx.compose.ui.test.performMouseInput
import androidx.compose.ui.test.performTouchInput
import org.junit.Assert.assertEquals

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

/**
 * Moves the pointer to (30, 40), scrolls the given lines, then rotates by 45 degrees, and checks
 * what the listeners recorded in events: entered and moved at the pointer, the scroll as a wheel
 * event at the centre with the expected rotation, then the gesture as a wheel rotation of 45.
 */
@OptIn(ExperimentalTestApi::class)
fun SemanticsNodeInteraction.assertMoveScrollAndRotateReachListeners(events: MutableList<String>, lines: Float, wheelRotation: Double) {
    performMouseInput { moveTo(Offset(30f, 40f)) }
    performMouseInput { scroll(lines) }
    val size = fetchSemanticsNode().size
    assertEquals(listOf("entered ${Offset(30f, 40f)}", "moved ${Offset(30f, 40f)}", "wheel ${size.width / 2} ${size.height / 2} $wheelRotation"), events)
    events.clear()
    performTouchInput { rotateBy45Degrees() }
    assertEquals(listOf("45.0"), events.filter { it.startsWith("wheel") }.map { it.substringAfterLast(' ') })
}
