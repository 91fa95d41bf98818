/*
 * Tests panel components by comparing the top edges of text nodes. It covers vertical flow order,
 * replacing and hiding contents, builder call order, an overlay that shows one component, and a
 * collapse that shows content only while it is not collapsed.
 */
package org.jallarex.component.panel

import androidx.compose.ui.test.assertCountEquals
import androidx.compose.ui.test.getUnclippedBoundsInRoot
import androidx.compose.ui.test.junit4.createComposeRule
import androidx.compose.ui.test.onChildren
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.onRoot
import com.macrofocus.common.properties.SimpleProperty
import org.jallarex.component.VerticalPanelBuilder
import org.jallarex.component.label.CPLabel
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test

class PanelsTest {
    @get:Rule
    val rule = createComposeRule()

    private fun label(text: String) = CPLabel(SimpleProperty.newInstance(text))

    /**
     * Top of a text node in root coordinates, ignoring clipping; a smaller value is higher on
     * screen.
     */
    private fun top(text: String) = rule.onNodeWithText(text).getUnclippedBoundsInRoot().top

    @Test
    fun flowPanelShowsComponentsTopToBottomReplacesAndHides() {
        val panel = CPVerticalFlowPanel(label("one"), label("two"))
        rule.setContent { panel.nativeComponent() }
        assertTrue(top("one") < top("two"))
        panel.add(label("three"))
        // add appends below the existing labels.
        assertTrue(top("two") < top("three"))
        panel.set(label("four"))
        // After set, one is gone and four is shown.
        rule.onNodeWithText("one").assertDoesNotExist()
        rule.onNodeWithText("four").assertExists()
        panel.setVisible(false)
        rule.onNodeWithText("four").assertDoesNotExist()
    }

    @Test
    fun builderConfiguresThenAddsInCallOrder() {
        val panel = CPVerticalPanel()
        val builder = VerticalPanelBuilder(panel)
        builder.label(SimpleProperty.newInstance("label"), null)
        // The trailing block sets the new button's text before it is added.
        builder.button(SimpleProperty.newInstance(null), SimpleProperty.newInstance("")) { text = "button" }
        builder.add(label("added"))
        rule.setContent { panel.nativeComponent() }
        // Components appear in the order the builder calls were made.
        assertTrue(top("label") < top("button"))
        assertTrue(top("button") < top("added"))
    }

    @Test
    fun overlayShowsTheComponentLastSet() {
        val overlay = CPOverlayPanel()
        rule.setContent { overlay.nativeComponent() }
        // An empty overlay has no child nodes.
        rule.onRoot().onChildren().assertCountEquals(0)
        overlay.set(label("first"))
        rule.onNodeWithText("first").assertExists()
        overlay.set(label("second"))
        rule.onNodeWithText("first").assertDoesNotExist()
        rule.onNodeWithText("second").assertExists()
    }

    @Test
    fun collapseShowsContentOnlyWhileExpanded() {
        val collapsed = SimpleProperty.newInstance(true)
        val collapse = CPCollapseNativeComponent(collapsed, label("content"))
        // The collapse is called directly as a composable function.
        rule.setContent { collapse() }
        rule.onNodeWithText("content").assertDoesNotExist()
        collapsed.value = false
        rule.onNodeWithText("content").assertExists()
        collapsed.value = true
        rule.onNodeWithText("content").assertDoesNotExist()
    }
}
