/*
 * Custom editor component; unlike the predefined one, it requires non-null min and max along with
 * the value type.
 */
package org.jallarex.colormap.editor

import com.macrofocus.common.format.CPFormat
import kotlin.reflect.KClass
import org.jallarex.colormap.MutableColorMap
import org.jallarex.component.CPComponent

interface CustomColorMapEditor : CPComponent {

    fun setColorMap(colorMap: MutableColorMap, type: KClass<*>, min: Number, max: Number, format: CPFormat<Any>?)

}
