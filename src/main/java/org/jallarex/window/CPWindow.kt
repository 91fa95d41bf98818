package org.jallarex.window

import androidx.compose.runtime.Composable
import androidx.compose.ui.awt.SwingPanel
import java.awt.BorderLayout
import java.awt.Dimension
import javax.swing.JComponent
import javax.swing.JFrame
import javax.swing.JMenuBar
import javax.swing.JPanel
import org.jallarex.component.CPComponent

class CPWindow {

    val nativeWindow = JFrame()
    val panel = JPanel()
    val component: CPComponent

    init {
        // Children added without a constraint go to CENTER and fill the panel.
        panel.layout = BorderLayout()

        // Expose the Swing panel as a Compose component
        component = object : CPComponent {
            override val nativeComponent: @Composable () -> Unit
                get() = {
                    SwingPanel(
                        factory = { panel }
                    )
                }
        }

        // Set the initial size
        nativeWindow.setSize(Dimension(1000, 720))
        nativeWindow.setLocationRelativeTo(null)
        nativeWindow.setLocationByPlatform(true)

        // Show the window FIRST
        nativeWindow.isVisible = true
        nativeWindow.toFront()
        nativeWindow.requestFocus()

        // Then fill the content pane
        val rootPane = nativeWindow.contentPane

        // Clear existing content just in case
        rootPane.removeAll()

        // Add the panel
        rootPane.add(panel)

        // Force layout update
        rootPane.validate()
    }

    val nativeComponent: JComponent
        get() = panel

    fun setMenuBar(menuBar: JMenuBar) {
        nativeWindow.jMenuBar = menuBar
    }

    /**
     * statusBar is ignored, so nothing is added to the window.
     */
    fun setStatusBar(statusBar: CPComponent) {
    }

    /**
     * Reading always yields null, even after a menu bar was set.
     */
    var menuBar: CPComponent?
        get() = null
        set(value) {
            // A null value throws NullPointerException, and a nativeComponent that is not a
            // JMenuBar throws ClassCastException.
            nativeWindow.jMenuBar = value!!.nativeComponent as JMenuBar
        }
    /**
     * The setter never stores value, so content always reads null.
     */
    var content: CPComponent? = null
        set(value) {
            println("ToDo: content.set(value) not implemented")
        }

    fun dispose() {
        nativeWindow.setMenuBar(null)
        nativeWindow.dispose()
    }
}
