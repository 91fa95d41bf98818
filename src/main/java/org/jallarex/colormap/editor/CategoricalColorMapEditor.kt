/*
 * Editor component for categorical maps, given the map and the column value type.
 */
package org.jallarex.colormap.editor

import kotlin.reflect.KClass
import org.jallarex.colormap.MutableColorMap
import org.jallarex.component.CPComponent

interface CategoricalColorMapEditor : CPComponent {

    fun setColorMap(colorMap: MutableColorMap, type: KClass<*>)

}
