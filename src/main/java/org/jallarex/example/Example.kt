/*
 * Builds a demo window in which the components share one color selection and a click counter. The
 * radio buttons write the selection, and its listener redraws the canvas so the circle is drawn in
 * the new color. The button's command counts clicks into the label's property. Components are
 * built on the calling thread, and the window is created and filled on the Swing event thread.
 */
@file:OptIn(ExperimentalComposeUiApi::class)

package org.jallarex.example

import androidx.compose.runtime.Composable
import androidx.compose.ui.ExperimentalComposeUiApi
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.drawscope.DrawScope
import com.macrofocus.common.command.Command
import com.macrofocus.common.properties.SimpleProperty
import com.macrofocus.common.selection.SimpleSingleSelection
import javax.swing.JFrame
import javax.swing.SwingUtilities
import org.jallarex.canvas.DrawScopeLayer
import org.jallarex.canvas.FunctionalCPCanvas
import org.jallarex.component.CPComponent
import org.jallarex.component.button.CPCheckBox
import org.jallarex.component.button.CPRadioButtons
import org.jallarex.component.button.CPSwitch
import org.jallarex.component.button.button
import org.jallarex.component.button.container
import org.jallarex.component.label.CPLabel
import org.jallarex.window.CPWindow

/**
 * Opens a window that shows the library's components at work.
 */
fun main() {
    val label = SimpleProperty.newInstance("Nothing clicked yet")
    var clicks = 0
    // Starts on Blue, and every choice must be a key of colors below.
    val color = SimpleSingleSelection("Blue")
    val colors = mapOf("Red" to Color.Red, "Green" to Color.Green, "Blue" to Color.Blue)
    val circle = object : DrawScopeLayer {
        override fun prepare(width: Int, height: Int) {}

        override fun render(drawScope: DrawScope) {
            // Falls back to Blue when nothing is selected, and getValue throws on a name missing
            // from colors. The radius is a third of the shorter side, so a 300 by 450 canvas gets
            // 100.
            drawScope.drawCircle(colors.getValue(color.selected ?: "Blue"), drawScope.size.minDimension / 3)
        }
    }
    val canvas = FunctionalCPCanvas(listOf(circle), listOf(), SimpleProperty.newInstance(false))
    // Redraws on each selection change so that render reads the new color.
    color.addSingleSelectionListener { canvas.redraw() }

    val panel = container {
        add(CPLabel(label))
        add(CPCheckBox("Checked", SimpleProperty.newInstance(true)))
        add(CPSwitch())
        add(CPRadioButtons(color, colors.keys.toTypedArray()))
        // The command captures clicks and increments it before writing, so successive clicks show
        // 1, 2 and 3.
        add(button(SimpleProperty.newInstance(Command { label.value = "Clicked ${++clicks} times" })) { text = "Click me" })
        add(object : CPComponent {
            override val nativeComponent: @Composable () -> Unit = canvas.nativeComponent
        })
    }
    SwingUtilities.invokeLater {
        val window = CPWindow()
        // EXIT_ON_CLOSE ends the process when this window is closed.
        window.nativeWindow.defaultCloseOperation = JFrame.EXIT_ON_CLOSE
        window.content = panel
    }
}
