/*
 * Checks that a CPWindow hosts its content, status bar and menu bar in ComposePanels, places them
 * correctly, and then closes. Each test component adds its name to a shared set when it is
 * composed. The test builds the window on the Swing event thread and polls that set until all
 * three names appear or ten seconds pass. It then inspects the BorderLayout, the menu bar, the
 * window size and disposal.
 */
package org.jallarex.window

import androidx.compose.runtime.Composable
import androidx.compose.runtime.SideEffect
import androidx.compose.ui.awt.ComposePanel
import java.awt.BorderLayout
import java.awt.Dimension
import java.awt.GraphicsEnvironment
import java.util.concurrent.ConcurrentHashMap
import javax.swing.SwingUtilities
import org.jallarex.component.CPComponent
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Assume.assumeFalse
import org.junit.Test

class CPWindowTest {
    /**
     * A concurrent set, because composition writes to it from another thread while the test thread
     * polls it.
     */
    private val composed = ConcurrentHashMap.newKeySet<String>()

    private fun component(name: String) = object : CPComponent {
        // SideEffect runs only after a composition succeeds, so a name enters the set once that
        // component has really been composed.
        override val nativeComponent: @Composable () -> Unit = { SideEffect { composed.add(name) } }
    }

    @Test
    fun windowShowsContentStatusBarAndMenuBarInTheirPlacesThenCloses() {
        // It opens a real window: run it under a display (xvfb-run -a, as .ci/run does).
        assumeFalse(GraphicsEnvironment.isHeadless())
        val content = component("content")
        val menuBar = component("menu bar")
        lateinit var window: CPWindow
        SwingUtilities.invokeAndWait {
            window = CPWindow()
            window.content = content
            window.setStatusBar(component("status bar"))
            window.menuBar = menuBar
        }
        val deadline = System.currentTimeMillis() + 10_000
        // The loop stops early once all three names have arrived. If the deadline passes first,
        // the assertion below shows which names are missing.
        while (composed.size < 3 && System.currentTimeMillis() < deadline) {
            Thread.sleep(50)
        }
        assertEquals(setOf("content", "status bar", "menu bar"), composed)
        val layout = window.panel.layout as BorderLayout
        assertTrue(layout.getLayoutComponent(BorderLayout.CENTER) is ComposePanel)
        assertTrue(layout.getLayoutComponent(BorderLayout.SOUTH) is ComposePanel)
        assertTrue(window.nativeWindow.jMenuBar.getComponent(0) is ComposePanel)
        assertSame(content, window.content)
        assertSame(menuBar, window.menuBar)
        assertEquals(Dimension(1000, 720), window.nativeWindow.size)
        SwingUtilities.invokeAndWait { window.dispose() }
        assertFalse(window.nativeWindow.isDisplayable)
    }
}
