/*
 * Tests the button family: check box, switch, radio buttons, the button builder, a ready-made
 * panel and the button property holder. Each test drives a component through its Compose node. It
 * checks that clicks write the bound property or selection and that outside writes show in the
 * node. It also checks that rebinding, disabling and hiding take effect.
 */
package org.jallarex.component.button

import androidx.compose.ui.test.assertIsNotEnabled
import androidx.compose.ui.test.assertIsNotSelected
import androidx.compose.ui.test.assertIsOff
import androidx.compose.ui.test.assertIsOn
import androidx.compose.ui.test.assertIsSelected
import androidx.compose.ui.test.isToggleable
import androidx.compose.ui.test.junit4.createComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import com.macrofocus.common.command.Command
import com.macrofocus.common.properties.SimpleProperty
import com.macrofocus.common.selection.SimpleSingleSelection
import org.jallarex.component.label.CPLabel
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test

class ButtonsTest {
    @get:Rule
    val rule = createComposeRule()

    @Test
    fun checkBoxShowsWritesRebindsAndDisables() {
        val property = SimpleProperty.newInstance(false)
        // The named argument leaves the other constructor parameters at their defaults.
        val checkBox = CPCheckBox(property = property)
        rule.setContent { checkBox.nativeComponent() }
        val box = rule.onNode(isToggleable())
        box.assertIsOff().performClick()
        // Clicking an unchecked box writes true into the property.
        assertTrue(property.value)
        property.value = false
        box.assertIsOff()
        // Rebinding to a new property shows that property's value at once.
        checkBox.setProperty(SimpleProperty.newInstance(true))
        box.assertIsOn()
        checkBox.state = CPCheckBox.State.Undefined
        // Undefined is not kept: the state reads back as Unchecked and the box shows off.
        assertEquals(CPCheckBox.State.Unchecked, checkBox.state)
        box.assertIsOff()
        checkBox.setEnabled(false)
        box.assertIsNotEnabled()
        checkBox.setProperty(null)
        // A null property removes the box from the tree entirely.
        box.assertDoesNotExist()
    }

    @Test
    fun switchTogglesRebindsAndHides() {
        val switch = CPSwitch()
        rule.setContent { switch.nativeComponent() }
        val toggle = rule.onNode(isToggleable())
        // The switch starts on without a property, and a click turns it off.
        toggle.assertIsOn().performClick()
        toggle.assertIsOff()
        switch.setProperty(SimpleProperty.newInstance(true))
        toggle.assertIsOn()
        switch.setVisible(false)
        toggle.assertDoesNotExist()
    }

    @Test
    fun radioButtonsSelectRebindAndDisable() {
        val selection = SimpleSingleSelection("b")
        val radios = CPRadioButtons(selection, arrayOf("a", "b", "c"))
        rule.setContent { radios.nativeComponent() }
        rule.onNodeWithText("b").assertIsSelected()
        rule.onNodeWithText("a").assertIsNotSelected().performClick()
        assertEquals("a", selection.selected)
        rule.onNodeWithText("a").assertIsSelected()
        radios.setEnabled("c", false)
        rule.onNodeWithText("c").assertIsNotEnabled().performClick()
        // Clicking the disabled option leaves the selection at a.
        assertEquals("a", selection.selected)
        // Rebinding replaces the selection model, so c shows as selected and a does not.
        radios.setSelection(SimpleSingleSelection("c"))
        rule.onNodeWithText("c").assertIsSelected()
        rule.onNodeWithText("a").assertIsNotSelected()
    }

    @Test
    fun buttonShowsItsTextAndRunsItsCommandBesideAFollowingLabel() {
        var runs = 0
        val label = SimpleProperty.newInstance("label")
        val button = button(SimpleProperty.newInstance(Command { runs++ })) { text = "run" }
        // The label sits beside the button and must still follow writes to its property.
        val panel = container { add(CPLabel(label)); add(button) }
        rule.setContent { panel.nativeComponent() }
        rule.onNodeWithText("run").performClick()
        assertEquals(1, runs)
        label.value = "changed"
        rule.onNodeWithText("changed").assertExists()
    }

    @Test
    fun testIsAPanelHoldingItsOwnButton() {
        // test resolves without an import, so it is a top-level value from this package.
        rule.setContent { test.nativeComponent() }
        rule.onNodeWithText("This is a test").assertExists()
    }

    @Test
    fun buttonPropertiesKeepCommandAndTextUnderTheirKeys() {
        val properties = CPButtonProperties()
        // Defaults are a null command and empty text.
        assertNull(properties.command.value)
        assertEquals("", properties.text.value)
        // Indexing by key returns the very same property objects.
        assertSame(properties.command, properties[CPButtonProp.COMMAND])
        assertSame(properties.text, properties[CPButtonProp.TEXT])
    }
}
