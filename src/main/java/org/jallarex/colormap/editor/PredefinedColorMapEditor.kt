/*
 * Predefined editor component taking a map, optional numeric bounds and an optional format, with
 * no value type.
 */
package org.jallarex.colormap.editor

import com.macrofocus.common.format.CPFormat
import org.jallarex.colormap.MutableColorMap
import org.jallarex.component.CPComponent

interface PredefinedColorMapEditor : CPComponent {

    fun setColorMap(colorMap: MutableColorMap, min: Number?, max: Number?, format: CPFormat<Any>?)

}
