package org.jallarex.window

import androidx.compose.runtime.Composable
import androidx.compose.ui.awt.ComposePanel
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
     * Hosts the component's composable in Swing.
     */
    private fun swing(component: CPComponent) = ComposePanel().apply { setContent(component.nativeComponent) }

    /**
     * Replaces what stands at the constraint's place in the panel.
     */
    private fun place(component: CPComponent?, constraint: String) {
        (panel.layout as BorderLayout).getLayoutComponent(constraint)?.let { panel.remove(it) }
        component?.let { panel.add(swing(it), constraint) }
        panel.revalidate()
    }

    /**
     * The status bar goes to the bottom of the panel.
     */
    fun setStatusBar(statusBar: CPComponent) {
        place(statusBar, BorderLayout.SOUTH)
    }

    /**
     * Shown as the only item of the window's menu bar.
     */
    var menuBar: CPComponent? = null
        set(value) {
            // A null value throws NullPointerException.
            nativeWindow.jMenuBar = JMenuBar().apply { add(swing(value!!)) }
            field = value
        }
    /**
     * Shown in the center of the panel.
     */
    var content: CPComponent? = null
        set(value) {
            place(value, BorderLayout.CENTER)
            field = value
        }

    fun dispose() {
        nativeWindow.setMenuBar(null)
        nativeWindow.dispose()
    }
}
