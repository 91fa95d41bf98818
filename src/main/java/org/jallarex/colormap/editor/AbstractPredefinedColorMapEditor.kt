/*
 * Predefined editor base that keeps the edited color map, numeric min and max, and a value format,
 * all null until assigned.
 */
package org.jallarex.colormap.editor

import com.macrofocus.common.format.CPFormat
import org.jallarex.colormap.MutableColorMap

abstract class AbstractPredefinedColorMapEditor : PredefinedColorMapEditor {

    protected var colorMap: MutableColorMap? = null

    protected var min: Number? = null

    protected var max: Number? = null

    protected var format: CPFormat<Any>? = null
}
