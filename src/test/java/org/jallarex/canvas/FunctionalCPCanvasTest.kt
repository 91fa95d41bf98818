/*
 * Tests a layered canvas under a Compose test rule: draw order, the timing label, size changes
 * with layer preparation, input routing and the frame ticker. Each Layer fills the whole canvas in
 * one color and logs every prepare call with its size. Captured pixels therefore reveal which
 * layer drew last, and the log reveals the order of calls. Preparation checks first wait for the
 * log to fill, then flush the Swing event queue.
 */
package org.jallarex.canvas

import androidx.compose.ui.ExperimentalComposeUiApi
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.graphics.toArgb
import androidx.compose.ui.graphics.toPixelMap
import androidx.compose.ui.test.ExperimentalTestApi
import androidx.compose.ui.test.captureToImage
import androidx.compose.ui.test.junit4.createComposeRule
import androidx.compose.ui.test.onRoot
import com.macrofocus.common.properties.SimpleProperty
import javax.swing.SwingUtilities
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test

@OptIn(ExperimentalComposeUiApi::class, ExperimentalTestApi::class)
class FunctionalCPCanvasTest {
    @get:Rule
    val rule = createComposeRule()

    private class Layer(val name: String, val color: Color, val log: MutableList<String>) : DrawScopeLayer {
        override fun prepare(width: Int, height: Int) {
            log.add("prepare $name $width $height")
        }

        override fun render(drawScope: DrawScope) {
            drawScope.drawRect(color)
        }
    }

    /**
     * Distinct ARGB values in a capture of the root; a single value means one color covers
     * everything.
     */
    private fun colors() = rule.onRoot().captureToImage().toPixelMap().buffer.toSet()

    @Test
    fun layersRenderInListOrderAndTheTimingLabelOnlyWhileShown() {
        val log = mutableListOf<String>()
        val showTiming = SimpleProperty.newInstance(false)
        val canvas = FunctionalCPCanvas(listOf(Layer("red", Color.Red, log), Layer("blue", Color.Blue, log)), listOf(), showTiming)
        rule.setContent { canvas.nativeComponent() }
        // Blue alone shows that the second layer drew over the first and that no timing label
        // appears while the flag is off.
        assertEquals(setOf(Color.Blue.toArgb()), colors())
        showTiming.value = true
        // The test redraws after turning the flag on, then expects more than one color, meaning
        // the label's pixels sit over the blue.
        canvas.redraw()
        assertTrue(colors().size > 1)
    }

    @Test
    fun sizeChangeTellsListenersThenTheTimerPreparesEveryLayerAndSchedulePrepareOneLayer() {
        val log = mutableListOf<String>()
        val listener = object : CanvasListener {
            override fun sizeChange(width: Int, height: Int) {
                log.add("size $width $height")
            }
        }
        val layer = Layer("b", Color.Blue, log)
        val canvas = FunctionalCPCanvas(listOf(Layer("a", Color.Red, log), layer), listOf(listener), SimpleProperty.newInstance(false))
        rule.setContent { canvas.nativeComponent() }
        // The expected prepare size is the root node's pixel size.
        val size = rule.onRoot().fetchSemanticsNode().size
        val sized = "${size.width} ${size.height}"
        // Waits for the size event plus one prepare per layer, three entries in all.
        rule.waitUntil { log.size >= 3 }
        // An empty invokeAndWait returns only after earlier queued Swing work has run, so no late
        // prepare call arrives after the check.
        SwingUtilities.invokeAndWait {}
        // Listeners hear the size first, then the layers are prepared in list order.
        assertEquals(listOf("size $sized", "prepare a $sized", "prepare b $sized"), log)
        // Scheduling one layer must add exactly one entry, for b only.
        canvas.schedulePrepare(layer)
        rule.waitUntil { log.size >= 4 }
        SwingUtilities.invokeAndWait {}
        assertEquals("prepare b $sized", log.last())
        assertEquals(4, log.size)
    }

    @Test
    fun wheelMoveAndGestureReachTheListeners() {
        val events = mutableListOf<String>()
        val canvas = FunctionalCPCanvas(listOf(), listOf(), SimpleProperty.newInstance(false))
        canvas.addMouseWheelListener(object : MouseWheelListener {
            override fun mouseWheelMoved(e: MouseWheelEvent) {
                events.add("wheel ${e.x} ${e.y} ${e.wheelRotation}")
            }
        })
        canvas.addMouseListener(object : MouseListener {
            override fun mouseEntered(e: ComposeMouseEvent) {
                events.add("entered ${e.offset}")
            }

            override fun mouseClicked(e: ComposeMouseEvent) {}
        })
        canvas.addMouseMotionListener(object : MouseMotionListener {
            override fun mouseMoved(e: ComposeMouseEvent) {
                events.add("moved ${e.offset}")
            }
        })
        rule.setContent { canvas.nativeComponent() }
        // One scroll line must arrive as a wheel rotation of 6.0.
        rule.onRoot().assertMoveScrollAndRotateReachListeners(events, 1f, 6.0)
    }

    @Test
    fun tickerMillisFollowsTheFrameClockAcrossRecompositions() {
        val canvas = FunctionalCPCanvas(listOf(), listOf(), SimpleProperty.newInstance(false))
        var shown = 0L
        // With a manual clock, time moves only when the test steps frames, three times here.
        rule.mainClock.autoAdvance = false
        rule.setContent { shown = canvas.tickerMillis().value }
        repeat(3) { rule.mainClock.advanceTimeByFrame() }
        // A positive value shows the ticker state updated as frames advanced.
        assertTrue(shown > 0)
    }
}
