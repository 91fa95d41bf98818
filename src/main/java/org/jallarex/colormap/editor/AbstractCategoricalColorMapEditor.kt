/*
 * Categorical editor base that keeps the edited color map; null until set.
 */
package org.jallarex.colormap.editor

import org.jallarex.colormap.MutableColorMap

abstract class AbstractCategoricalColorMapEditor : CategoricalColorMapEditor {

    protected var colorMap: MutableColorMap? = null

}
