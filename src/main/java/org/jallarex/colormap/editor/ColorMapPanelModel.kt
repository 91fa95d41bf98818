/*
 * Supplies, for each column C, what the editors need: a single selection of the active column,
 * separate categorical, custom and predefined maps, a nullable format and numeric bounds, a
 * replaceable current map, and the value type.
 */
package org.jallarex.colormap.editor

import com.macrofocus.common.format.CPFormat
import com.macrofocus.common.selection.SingleSelection
import kotlin.reflect.KClass
import org.jallarex.colormap.MutableColorMap

interface ColorMapPanelModel<C> {

    val colorSelection: SingleSelection<C>
    fun getCategoricalColorMap(column: C): MutableColorMap
    fun getCustomColorMap(column: C): MutableColorMap
    fun getPredefinedColorMap(column: C): MutableColorMap

    fun getFormat(column: C): CPFormat<Any>?
    fun getNumericMin(column: C): Number?
    fun getNumericMax(column: C): Number?

    fun getCurrentColorMap(column: C): MutableColorMap?
    fun setCurrentColorMap(column: C, colorMap: MutableColorMap?)


    fun getType(column: C): KClass<*>

}
