/*
 * Tests how a color map panel and two color map properties react to selection and map changes.
 * TestModel supplies only a selection, and its other members throw if called, so the test passes
 * only if the panel avoids them. TestPanel records which update hooks the panel's base class
 * calls, in order.
 */
package org.jallarex.colormap

import androidx.compose.runtime.Composable
import com.macrofocus.common.format.CPFormat
import com.macrofocus.common.properties.SimpleProperty
import com.macrofocus.common.selection.SimpleSingleSelection
import com.macrofocus.common.selection.SingleSelection
import kotlin.reflect.KClass
import org.jallarex.colormap.editor.AbstractColorMapPanel
import org.jallarex.colormap.editor.ColorMapPanel
import org.jallarex.colormap.editor.ColorMapPanelModel
import org.jallarex.colormap.property.MutableColorMapOverrideProperty
import org.jallarex.colormap.property.MutableColorMapProperty
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Test

class ColorMapTest {
    private class TestColorMap : MutableColorMap {
        private val listeners = mutableListOf<ColorMapListener>()

        override fun addColorMapListener(listener: ColorMapListener) {
            listeners.add(listener)
        }

        override fun removeColorMapListener(listener: ColorMapListener) {
            listeners.remove(listener)
        }

        /**
         * Fires a fresh event to a copy of the list, so a listener that removes itself does not
         * disturb the loop.
         */
        fun change() = listeners.toList().forEach { it.colorMapChanged(ColorMapEvent()) }
    }

    private class TestModel(override val colorSelection: SingleSelection<String>) : ColorMapPanelModel<String> {
        override fun getCategoricalColorMap(column: String): MutableColorMap = TODO()
        override fun getCustomColorMap(column: String): MutableColorMap = TODO()
        override fun getPredefinedColorMap(column: String): MutableColorMap = TODO()
        override fun getFormat(column: String): CPFormat<Any>? = TODO()
        override fun getNumericMin(column: String): Number? = TODO()
        override fun getNumericMax(column: String): Number? = TODO()
        override fun getCurrentColorMap(column: String): MutableColorMap? = TODO()
        override fun setCurrentColorMap(column: String, colorMap: MutableColorMap?) = TODO()
        override fun getType(column: String): KClass<*> = TODO()
    }

    private class TestPanel : AbstractColorMapPanel<String>() {
        val updates = mutableListOf<String>()
        override val nativeComponent: @Composable () -> Unit = {}

        override fun setType(type: ColorMapPanel.Type?) {}

        override fun updateColorMap() {
            updates.add("map")
        }

        override fun updateSelectedVariable() {
            updates.add("variable")
        }

        /**
         * Assigns the inherited colorMap, whose changes the panel is checked to follow.
         */
        fun show(colorMap: ColorMap) {
            this.colorMap = colorMap
        }
    }

    @Test
    fun panelFollowsItsModelsSelectionAndItsCurrentColorMapAlone() {
        val panel = TestPanel()
        val first = SimpleSingleSelection<String>()
        val second = SimpleSingleSelection<String>()
        panel.model = TestModel(first)
        // Setting a model runs the variable update, then the map update, once each.
        assertEquals(listOf("variable", "map"), panel.updates)
        panel.model = TestModel(second)
        panel.updates.clear()
        // After the switch, changes to the old model's selection must produce no updates.
        first.setSelected("old")
        assertEquals(listOf<String>(), panel.updates)
        second.setSelected("new")
        assertEquals(listOf("variable", "map"), panel.updates)

        val old = TestColorMap()
        val current = TestColorMap()
        panel.show(old)
        panel.show(current)
        panel.updates.clear()
        old.change()
        current.change()
        // Only the current map's change counts, and it triggers the variable update alone, not the
        // map update.
        assertEquals(listOf("variable"), panel.updates)
    }

    @Test
    fun colorMapPropertyNotifiesAndListensToItsCurrentMapAlone() {
        val first = TestColorMap()
        val second = TestColorMap()
        val property = MutableColorMapProperty(first)
        val events = mutableListOf<Pair<MutableColorMap?, MutableColorMap?>>()
        // Records each notification as an old to new pair.
        property.addPropertyListener { events.add(it.oldValue to it.newValue) }
        first.change()
        property.value = second
        first.change()
        second.change()
        // A change inside the current map arrives as null to map, and a replacement arrives as old
        // to new. first's change after it was replaced is not reported.
        assertEquals(listOf(null to first, first to second, null to second), events)
    }

    @Test
    fun overridePropertyIsTheDefaultsMapUntilTheFlagIsOn() {
        val first = TestColorMap()
        val second = TestColorMap()
        val overridden = TestColorMap()
        val flag = SimpleProperty.newInstance(false)
        val default = SimpleProperty.newInstance<MutableColorMap?>(first)
        val property = MutableColorMapOverrideProperty(flag, default)
        val values = mutableListOf<MutableColorMap?>()
        property.addPropertyListener { values.add(it.newValue) }
        default.value = second
        flag.value = true
        // With the flag on but nothing set, the value is still the default's map.
        assertSame(second, property.value)
        property.value = overridden
        // Setting the override leaves the default property untouched.
        assertSame(second, default.value)
        flag.value = false
        // Three events are expected. The default's change while the flag is off gives second, and
        // turning the flag on gives none because the value stays second. Setting the override
        // gives overridden, and turning the flag off gives second again.
        assertEquals(listOf(second, overridden, second), values)
    }
}
