/*
 * Draws a list of layers onto a Compose canvas and uses a timer to prepare any layers marked
 * dirty. When the canvas size changes, the new width and height go to the listeners and every
 * layer is marked dirty. The timer callback snapshots and clears the dirty set, calls prepare on
 * each of those layers with the current size, then writes the frame state that onDraw reads, which
 * makes Compose redraw. Scroll, pointer-move and transform gestures become wheel and mouse events
 * for the listeners kept in handler. A timing label is optionally drawn at the centre.
 */
package org.jallarex.canvas

import androidx.compose.foundation.Canvas
import androidx.compose.foundation.gestures.detectTransformGestures
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.withFrameMillis
import androidx.compose.ui.ExperimentalComposeUiApi
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.graphics.nativeCanvas
import androidx.compose.ui.input.mouse.MouseScrollUnit
import androidx.compose.ui.input.mouse.mouseScrollFilter
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.input.pointer.pointerMoveFilter
import androidx.compose.ui.layout.onSizeChanged
import androidx.compose.ui.unit.IntSize
import com.macrofocus.common.crossplatform.CPHelper
import com.macrofocus.common.properties.MutableProperty
import com.macrofocus.common.timer.CPTimer
import com.macrofocus.common.timer.CPTimerListener
import org.jetbrains.skia.Font
import org.jetbrains.skia.FontMgr
import org.jetbrains.skia.FontStyle
import org.jetbrains.skia.Paint
import org.jetbrains.skia.TextLine
import org.jallarex.component.InteractiveComponentListeners

class FunctionalCPCanvas(val layers: List<DrawScopeLayer>, private val listeners: List<CanvasListener>, private val showTiming: MutableProperty<Boolean>) {
    /**
     * Layers waiting for the next prepare pass; because it is a set, marking a layer twice before
     * the pass still prepares it once.
     */
    private val dirtyLayers = mutableSetOf<DrawScopeLayer>()
    protected val timer: CPTimer

    /**
     * Marks a single layer for the next pass; isShowing is always true here, so every call
     * restarts the timer.
     */
    fun schedulePrepare(layer: DrawScopeLayer) {
        dirtyLayers.add(layer)
        if (isShowing) {
            timer.restart()
        }
    }

    /**
     * Redraws the current content first, then marks every layer dirty so the whole stack is
     * prepared again.
     */
    fun schedulePrepare() {
        scheduleRender()

        // Add all
        for (layer in layers) {
            dirtyLayers.add(layer)
        }
        if (isShowing) {
            timer.restart()
        }
    }

    val handler = InteractiveComponentListeners()

    var width = 0
    var height = 0

    var scaleFactor = 1.0
    var physicalWidth = 0
    var physicalHeight = 0


    /**
     * onDraw reads this value, so writing a fresh nanoTime to it is what makes Compose invalidate
     * and repaint the canvas.
     */
    var frame: MutableState<Long> = mutableStateOf(0L);

    val isShowing = true

    /**
     * Runs from the timer callback; width and height are copied into locals so every layer in one
     * pass is prepared with the same size, even if publishData changes the fields meanwhile.
     */
    private fun prepare() {
        val width = width
        val height = height
        val layers: List<DrawScopeLayer>
        synchronized(dirtyLayers) {
            // Copy dirty layers and clear them
            layers = ArrayList(dirtyLayers)
            dirtyLayers.clear()
        }

        // Prepare each dirty layer
        for (layer in layers) {
            layer.prepare(width, height)
        }

        scheduleRender()
    }

    fun scheduleRender() {
        redraw()
    }

    fun redraw() {
        // Before the first size change width and height are 0, so no frame is requested and
        // nothing is drawn for an empty canvas.
        if (width > 0 && height > 0) {
            frame.value = System.nanoTime()
        }
    }

    private fun paintTheCanvas(drawScope: DrawScope) {
        // Renders layers in list order, so later layers paint over earlier ones.
        for (i in 0 until layers.size) {
            layers.get(i).render(drawScope);
        }
    }

    /**
     * Listeners learn the new size before any layer is prepared with it.
     */
    private fun publishData(size: IntSize) {
        width = size.width;
        height = size.height;
        notifySizeChanged(width, height);
        schedulePrepare();
    }


    protected fun notifySizeChanged(width: Int, height: Int) {
        for (listener in listeners) {
            listener.sizeChange(width, height)
        }

    }

    @ExperimentalComposeUiApi
    val nativeComponent: @Composable () -> Unit = {
        Canvas(
            modifier = Modifier
                .fillMaxSize()
                .mouseScrollFilter { event, bounds ->
                    val delta = event.delta;

                    // Only line-based scrolling is forwarded; one line becomes a wheelRotation of
                    // 6.0, reported at the centre of the bounds.
                    if (delta is MouseScrollUnit.Line) {
                        for (listener in handler.mouseWheelListeners) {
                            listener.mouseWheelMoved(object : MouseWheelEvent {
                                override val x: Int = bounds.width / 2;
                                override val y: Int = bounds.height / 2;
                                override val wheelRotation: Double = ((delta.value) * 6).toDouble()
                            });
                        }
                    }
                    // Returning false leaves the scroll event unconsumed.
                    false;
                }
                .pointerMoveFilter(
                    onMove = { offset ->
                        for (listener in handler.mouseListeners) {
                            // Every move is reported to the mouse listeners as mouseEntered and
                            // then to the motion listeners as mouseMoved.
                            listener.mouseEntered(ComposeMouseEvent(offset));
                        }
                        for (listener in handler.mouseMotionListeners) {
                            listener.mouseMoved(ComposeMouseEvent(offset));
                        }
                        true
                    }
                )
                .pointerInput(Unit) {
                    // Only the rotation part of a gesture reaches listeners, as a wheelRotation at
                    // the centroid; pan is ignored, and zoom is only printed.
                    detectTransformGestures { centroid, pan, zoom, rotation ->
                        println("${zoom}, ${rotation}");
                        for (listener in handler.mouseWheelListeners) {

                            listener.mouseWheelMoved(object : MouseWheelEvent {
                                override val x: Int = centroid.x.toInt();
                                override val y: Int = centroid.y.toInt();
                                override val wheelRotation: Double = rotation.toDouble()

                            })


                        }
                    }
                }
                .onSizeChanged {
                    // Each layout size change resizes the canvas state and schedules a full
                    // prepare.
                    publishData(it);
                },
            onDraw = {

                val start = System.currentTimeMillis();
                frame.value;
                paintTheCanvas(this);

                val delta = System.currentTimeMillis() - start;

                // The timing label is drawn only while showTiming is on, read on each frame.
                if (showTiming.value) {
                    val paint = Paint()
                    paint.color = 0xFFFF0000.toInt();
                    // Draws the milliseconds spent rendering the layers in red at the canvas
                    // centre; abs keeps the label non-negative.
                    this.drawContext.canvas.nativeCanvas.drawTextLine(
                        TextLine.make(
                            "${kotlin.math.abs(delta)} ms",
                            Font(
                                FontMgr.default.matchFamilyStyle( // MacOS name
                                    "Helvetica",
                                    FontStyle.NORMAL
                                )
                            )
                        ),
                        this.center.x,
                        this.center.y,
                        paint
                    )
                }
            })
    }

    fun addMouseListener(l: MouseListener) {
        handler.mouseListeners.add(l);
    }

    fun addMouseMotionListener(l: MouseMotionListener) {
        handler.mouseMotionListeners.add(l);
    }

    fun removeMouseListener(l: MouseListener) {
        handler.mouseListeners.remove(l)
    }

    fun removeMouseMotionListener(l: MouseMotionListener) {
        handler.mouseMotionListeners.remove(l);
    }

    fun addMouseWheelListener(l: MouseWheelListener) {
        handler.mouseWheelListeners.add(l);
    }

    fun addKeyListener(l: KeyListener) {
        handler.keyListeners.add(l);
    }

    fun addContextMenuListener(l: ContextMenuListener) {
        handler.contextMenuListeners.add(l);
    }
    @Composable
    fun tickerMillis(): State<Long> {
        // remember keeps the same state across recompositions, and LaunchedEffect(Unit) starts the
        // loop only once, writing the frame time to it on every frame while it is in the
        // composition.
        val millis = remember { mutableStateOf(0L) }

        LaunchedEffect(Unit) {
            while (true) {
                withFrameMillis {
                    millis.value = it
                }
            }
        }
        return millis
    }
    init {
        // The timer is the only caller of prepare, so layer preparation happens in its callback
        // and never directly in schedulePrepare.
        this.timer = CPHelper.getInstance().createTimer("Canvas\$Prepare", 40, true, object : CPTimerListener {
            override fun timerTriggered() {
                prepare()
            }
        })
    }
}
