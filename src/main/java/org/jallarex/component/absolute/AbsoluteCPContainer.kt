/*
 * Keeps child components in two parallel array properties, one for the children and one for their
 * bounds, and draws them in Compose with a custom Layout that places each child at the x and y of
 * its stored rectangle. An outside Layout object is asked to recompute bounds after each new child
 * and after each Compose size change; it reads the container's width and height from the last
 * recorded size. Scroll, move, tap and transform input is turned into the library's mouse events
 * and passed to the listeners in the shared handler. Children in the hidden set are drawn as empty
 * boxes, so positions stay aligned.
 */
package org.jallarex.component.absolute

import androidx.compose.foundation.gestures.detectTapGestures
import androidx.compose.foundation.gestures.detectTransformGestures
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.ExperimentalComposeUiApi
import androidx.compose.ui.Modifier
import androidx.compose.ui.input.mouse.MouseScrollUnit
import androidx.compose.ui.input.mouse.mouseScrollFilter
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.input.pointer.pointerMoveFilter
import androidx.compose.ui.layout.Layout
import androidx.compose.ui.layout.Measurable
import androidx.compose.ui.layout.MeasurePolicy
import androidx.compose.ui.layout.MeasureResult
import androidx.compose.ui.layout.MeasureScope
import androidx.compose.ui.layout.onSizeChanged
import androidx.compose.ui.unit.Constraints
import androidx.compose.ui.unit.IntSize

import com.macrofocus.common.properties.SimpleArrayProperty
import com.macrofocus.common.properties.SimpleProperty

import org.jallarex.canvas.ComposeMouseEvent
import org.jallarex.canvas.MouseListener
import org.jallarex.canvas.MouseMotionListener
import org.jallarex.canvas.MouseWheelEvent
import org.jallarex.component.CPComponent
import org.jallarex.component.CPInteractiveComponent
import org.jallarex.component.InteractiveComponentListeners
import org.jallarex.compose.toState
import org.jallarex.geom.Rectangle2D

/**
 * An AbsoluteCPContainer is a CPComponent that allows multiple CPComponents with
 * absolute sizes and positions to be added to it.
 */
class AbsoluteCPContainer(private val layout: Layout) : CPInteractiveComponent {
    /**
     * The rectangle at index i in bounds belongs to the child at index i in children, so both are
     * appended together.
     */
    protected val children = SimpleArrayProperty<CPComponent>(arrayOf())
    protected val bounds = SimpleArrayProperty<Rectangle2D>(arrayOf())
    /**
     * Holds the size last reported by onSizeChanged, and stays 0 by 0 until the first sizing.
     */
    private var size: IntSize = IntSize(0, 0)
    /**
     * Children in this set are drawn as empty boxes; setVisible replaces the set instead of
     * changing it in place.
     */
    private val hidden = SimpleProperty.newInstance(emptySet<CPComponent>())
  val handler = InteractiveComponentListeners()

    /**
     * Adds a component to this AbsoluteCPContainer.
     */
    fun addComponent(component: CPComponent) {
        // A child that is already present is ignored; a new child starts with a zero rectangle at
        // the origin until the layout gives it bounds.
        if (!children.contains(component)) {
            children.append(component)
            bounds.append(Rectangle2D.Double(0.0, 0.0, 0.0, 0.0))
            layout.layout(this, width, height)
        }
    }

    fun addComponent(component: CPComponent, layer: Int) {
        if (!children.contains(component)) {
            children.append(component)
            bounds.append(Rectangle2D.Double(0.0, 0.0,0.0, 0.0))
            layout.layout(this, width, height)
        }
    }

    /**
     * Returns the absolute bounds of the component that is a child of this AbsoluteCPContainer.
     *
     * @param child the child component that is a child of this AbsoluteCPContainer.
     * @return the bounds of the component.
     */
    fun getBounds(child: CPComponent): Rectangle2D? {
        // Finds the rectangle by the child's position in children, which only works while the two
        // arrays stay aligned.
        return bounds[children.indexOf(child)]
    }

    fun setBounds(component: CPComponent, bounds: Rectangle2D) {
        // Only the x and y of the stored rectangle affect placement, and the measure policy reads
        // them on the next measurement.
        this.bounds[children.indexOf(component)] = bounds
    }

    @ExperimentalComposeUiApi
    override val nativeComponent: @Composable () -> Unit = {
        val children by this.children.toState()
        val hidden by this.hidden.toState()
        val modifier = Modifier.fillMaxSize()
               .mouseScrollFilter { event, bounds ->
                   val delta = event.delta
                   // Only line-based scroll is forwarded, as an event at the centre of the area,
                   // with a rotation of six times the delta; for example, 1.5 lines gives 9.0.
                   if (delta is MouseScrollUnit.Line) {
                       handler.mouseWheelListeners.forEach {
                           it.mouseWheelMoved(object: MouseWheelEvent {
                               override val x: Int
                                   get() = bounds.width / 2
                               override val y: Int
                                   get() = bounds.height / 2
                               override val wheelRotation: Double
                                   get() = (delta.value * 6).toDouble()
                           })
                       }
                   }
                   // Returning false leaves the scroll unconsumed; the move filter below returns
                   // true and, on each move, calls mouseEntered as well as mouseMoved.
                   false
               }
            .pointerMoveFilter(onMove = {
                handler.mouseListeners.forEach { l ->
                    l.mouseEntered(ComposeMouseEvent(it))
                }
                handler.mouseMotionListeners.forEach { l ->
                    l.mouseMoved(ComposeMouseEvent(it))
                }
                true
            })
                .pointerInput(Unit) {
                    // A tap reaches the mouse listeners only as mouseClicked, with no press or
                    // release calls.
                    detectTapGestures(onTap = {
                        println("detectTapGestures $it")
                        handler.mouseListeners.forEach { l ->
                            l.mouseClicked(ComposeMouseEvent(it))
                        }
                    })
                }
                // A separate pointerInput, as detectTapGestures above never returns.
                .pointerInput(Unit) {
                    // Only the rotation angle and centroid are forwarded as a wheel event; pan and
                    // zoom are dropped, and panZoomLock false lets rotation run alongside zoom.
                    detectTransformGestures(panZoomLock = false, onGesture = { centroid, pan, zoom, rotation ->
                        println("pointerInput: $zoom, $rotation")
                        handler.mouseWheelListeners.forEach {
                            it.mouseWheelMoved(object: MouseWheelEvent {
                                override val x: Int
                                    get() = centroid.x.toInt()
                                override val y: Int
                                    get() = centroid.y.toInt()
                                override val wheelRotation: Double
                                    get() = rotation.toDouble()
                            })
                        }
                    })
                }
               .onSizeChanged {
            // The size is stored before the layout runs, so width and height already hold the new
            // values.
            size = it
            layout.layout(this@AbsoluteCPContainer, width, height)
        }


        val policy = remember(this@AbsoluteCPContainer) {
            // Keyed on this container, so the policy is built once per container instance.
            object : MeasurePolicy {
                override fun MeasureScope.measure(
                    measurables: List<Measurable>,
                    constraints: Constraints
                ): MeasureResult {
                    println("Laying out children...")
                    // Each child is measured with the container's full constraints, and the
                    // container takes the maximum width and height.
                    val placeables = measurables.map { it.measure(constraints) }

                    // Each child is placed at the origin of its stored bounds
                    return layout(constraints.maxWidth, constraints.maxHeight) {
                        placeables.forEachIndexed { index, placeable ->
                            val bounds = bounds[index]
                            // Assumes the placeables come in the same order as children; toInt
                            // truncates, so an x of 12.7 places the child at 12.
                            placeable.place(x = bounds.x.toInt(), y = bounds.y.toInt())
                        }
                    }
                }
            }
        }

        Layout({
            for (c in children) {
                println("Laying out $c")
                // A hidden child keeps its place as an empty box, so children stay index-aligned
                // with bounds.
                if (c in hidden) {
                    Box {}
                } else {
                    c.nativeComponent.invoke()
                }
            }
        }, modifier, measurePolicy = policy)
    }

    fun setVisible(component: CPComponent, visible: Boolean) {
        // Removing or adding the component produces a new set, and a duplicate add leaves the set
        // as it was.
        hidden.value = if (visible) hidden.value - component else hidden.value + component
    }

    /**
     * Width and height come from the recorded Compose size, so they read 0.0 before the first
     * sizing.
     */
    val width: Double
        get() = size.width.toDouble()

    val height: Double
        get() = size.height.toDouble()

    /**
     * Listener registration is passed on to the handler, whose lists the input modifiers read when
     * each event arrives.
     */
    override fun addMouseListener(l: MouseListener) {
        handler.addMouseListener(l)
    }

    override fun addMouseMotionListener(l: MouseMotionListener) {
        handler.addMouseMotionListener(l)
    }

    override fun removeMouseListener(l: MouseListener) {
        handler.removeMouseListener(l)
    }

    override fun removeMouseMotionListener(l: MouseMotionListener) {
        handler.removeMouseMotionListener(l)
    }
}
