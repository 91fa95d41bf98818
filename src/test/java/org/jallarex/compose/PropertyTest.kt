/*
 * Tests toState for properties and selections. The state follows outside writes, and its setter
 * writes back. An outer property that holds the inner one makes the state rebind when it is
 * replaced.
 */
package org.jallarex.compose

import androidx.compose.foundation.clickable
import androidx.compose.material.Text
import androidx.compose.ui.Modifier
import androidx.compose.ui.test.junit4.createComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import com.macrofocus.common.properties.MutableProperty
import com.macrofocus.common.properties.SimpleProperty
import com.macrofocus.common.selection.MutableSingleSelection
import com.macrofocus.common.selection.SimpleSingleSelection
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test

class PropertyTest {
    @get:Rule
    val rule = createComposeRule()

    @Test
    fun propertyStateFollowsWritesBackAndRebinds() {
        val first = SimpleProperty.newInstance("one")
        val bound = SimpleProperty.newInstance<MutableProperty<String>>(first)
        rule.setContent {
            val property by bound.toState()
            // Two levels: the outer state picks the property, and the inner one destructures into
            // a value and a setter.
            val (text, setText) = property.toState()
            Text(text, Modifier.clickable { setText("clicked") })
        }
        rule.onNodeWithText("one").assertExists()
        first.value = "changed"
        rule.onNodeWithText("changed").performClick()
        // The click goes through the setter, so the source property itself changes.
        assertEquals("clicked", first.value)
        rule.onNodeWithText("clicked").assertExists()
        // Replacing the outer value makes the inner toState read the new property.
        bound.value = SimpleProperty.newInstance("two")
        rule.onNodeWithText("two").assertExists()
    }

    @Test
    fun selectionStateFollowsWritesBackAndRebinds() {
        val first = SimpleSingleSelection("a")
        val bound = SimpleProperty.newInstance<MutableSingleSelection<String>>(first)
        rule.setContent {
            val selection by bound.toState()
            val (selected, setSelected) = selection.toState()
            Text("$selected", Modifier.clickable { setSelected("clicked") })
        }
        rule.onNodeWithText("a").assertExists()
        first.setSelected("changed")
        rule.onNodeWithText("changed").performClick()
        // The setter writes into the first selection that is still bound.
        assertEquals("clicked", first.selected)
        // Replacing the bound selection shows the new one's b.
        bound.value = SimpleSingleSelection("b")
        rule.onNodeWithText("b").assertExists()
    }
}
