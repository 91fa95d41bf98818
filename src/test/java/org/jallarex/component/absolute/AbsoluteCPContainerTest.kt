/*
 * Tests a container that places children at absolute bounds from a Layout and passes pointer input
 * to listeners. In the first test the layout records each size it gets and always puts first at
 * (10, 20). It puts second at the centre only once the width is positive. The second test's layout
 * places nothing, and the test checks that clicks, moves, scrolls and a rotate gesture reach
 * listeners until they are removed.
 */
package org.jallarex.component.absolute

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.size
import androidx.compose.ui.ExperimentalComposeUiApi
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.test.ExperimentalTestApi
import androidx.compose.ui.test.assertCountEquals
import androidx.compose.ui.test.assertLeftPositionInRootIsEqualTo
import androidx.compose.ui.test.assertTopPositionInRootIsEqualTo
import androidx.compose.ui.test.click
import androidx.compose.ui.test.junit4.createComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.onRoot
import androidx.compose.ui.test.performTouchInput
import androidx.compose.ui.unit.dp
import com.macrofocus.common.properties.SimpleProperty
import org.jallarex.canvas.ComposeMouseEvent
import org.jallarex.canvas.MouseListener
import org.jallarex.canvas.MouseMotionListener
import org.jallarex.canvas.MouseWheelEvent
import org.jallarex.canvas.MouseWheelListener
import org.jallarex.canvas.assertMoveScrollAndRotateReachListeners
import org.jallarex.component.label.CPLabel
import org.jallarex.geom.Rectangle2D
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test

@OptIn(ExperimentalComposeUiApi::class, ExperimentalTestApi::class)
class AbsoluteCPContainerTest {
    @get:Rule
    val rule = createComposeRule()

    @Test
    fun layoutPlacesEachChildOnceAtItsBoundsAndHiddenChildrenAreNotDrawn() {
        val first = CPLabel(SimpleProperty.newInstance("first"))
        val second = CPLabel(SimpleProperty.newInstance("second"))
        val sizes = mutableListOf<Pair<Double, Double>>()
        val container = AbsoluteCPContainer(object : Layout {
            override fun layout(container: AbsoluteCPContainer, width: Double, height: Double) {
                sizes.add(width to height)
                container.setBounds(first, Rectangle2D.Double(10.0, 20.0, 0.0, 0.0))
                if (width > 0) {
                    container.setBounds(second, Rectangle2D.Double(width / 2, height / 2, 0.0, 0.0))
                }
            }
        })
        container.addComponent(first)
        container.addComponent(first)
        container.addComponent(second)
        // Three add calls, one a duplicate, give two layout calls at 0 by 0 before the container
        // is shown.
        assertEquals(listOf(0.0 to 0.0, 0.0 to 0.0), sizes)
        // Expected size in pixels from the rule's density, so the checks hold at any density.
        val (width, height) = with(rule.density) { 200.dp.toPx().toDouble() to 100.dp.toPx().toDouble() }
        rule.setContent { Box(Modifier.size(200.dp, 100.dp)) { container.nativeComponent() } }

        // first is shown once even though it was added twice.
        rule.onAllNodesWithText("first").assertCountEquals(1)
        // The latest layout call received the box's full pixel size.
        assertEquals(width to height, sizes.last())
        // second's x is half the width, the pixel size of 100 dp in a 200 dp box.
        assertEquals(width / 2, container.getBounds(second)!!.x, 0.0)
        // The layout's 10 is in pixels, so it is converted to dp before comparing.
        rule.onNodeWithText("first").assertLeftPositionInRootIsEqualTo(with(rule.density) { 10f.toDp() })
        // Half of the 100 dp height is 50 dp.
        rule.onNodeWithText("second").assertTopPositionInRootIsEqualTo(50.dp)
        container.setVisible(first, false)
        rule.onNodeWithText("first").assertDoesNotExist()
        // Hiding first removes its node but leaves second where it was.
        rule.onNodeWithText("second").assertLeftPositionInRootIsEqualTo(100.dp)
        container.setVisible(first, true)
        // Showing first again restores its bounds, with y at 20 pixels.
        rule.onNodeWithText("first").assertTopPositionInRootIsEqualTo(with(rule.density) { 20f.toDp() })
    }

    @Test
    fun inputReachesListenersUntilRemoved() {
        val container = AbsoluteCPContainer(object : Layout {
            override fun layout(container: AbsoluteCPContainer, width: Double, height: Double) {}
        })
        val events = mutableListOf<String>()
        val listener = object : MouseListener {
            override fun mouseEntered(e: ComposeMouseEvent) {
                events.add("entered ${e.offset}")
            }

            override fun mouseClicked(e: ComposeMouseEvent) {
                events.add("clicked ${e.offset}")
            }
        }
        container.addMouseListener(listener)
        // Wheel listeners are added to the handler's list directly.
        container.handler.mouseWheelListeners.add(object : MouseWheelListener {
            override fun mouseWheelMoved(e: MouseWheelEvent) {
                events.add("wheel ${e.x} ${e.y} ${e.wheelRotation}")
            }
        })
        val motionListener = object : MouseMotionListener {
            override fun mouseMoved(e: ComposeMouseEvent) {
                events.add("moved ${e.offset}")
            }
        }
        container.addMouseMotionListener(motionListener)
        rule.setContent { container.nativeComponent() }
        val root = rule.onRoot()
        root.performTouchInput { click(Offset(10f, 20f)) }
        // Only the last event is checked, which must be the click at its touch offset.
        assertEquals("clicked ${Offset(10f, 20f)}", events.last())
        events.clear()
        // Two scroll lines must arrive as a wheel rotation of 12.0.
        root.assertMoveScrollAndRotateReachListeners(events, 2f, 12.0)
        container.removeMouseListener(listener)
        container.removeMouseMotionListener(motionListener)
        events.clear()
        root.performTouchInput { click() }
        // With both listeners removed, a centre click records nothing.
        assertEquals(listOf<String>(), events)
    }
}
