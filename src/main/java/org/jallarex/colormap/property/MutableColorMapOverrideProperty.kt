/*
 * Override property for color maps. createOverrideProperty builds a MutableColorMapProperty
 * holding the same map instance that the default property holds at that moment. It then passes
 * that property to addProperty and returns the result.
 */
package org.jallarex.colormap.property

import com.macrofocus.common.properties.MutableProperty
import com.macrofocus.common.properties.OverrideProperty
import org.jallarex.colormap.MutableColorMap

class MutableColorMapOverrideProperty(overrideDefaults: MutableProperty<Boolean>, defaultProperty: MutableProperty<MutableColorMap?>) : OverrideProperty<MutableColorMap?>(overrideDefaults, defaultProperty) {

    override fun createOverrideProperty(): MutableProperty<MutableColorMap?> {
        val overrideProperty = MutableColorMapProperty(defaultProperty.value)
        return addProperty(overrideProperty)
    }
}
