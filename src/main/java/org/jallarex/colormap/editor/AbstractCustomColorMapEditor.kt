/*
 * Custom editor base holding the edited map and its numeric min and max, each nullable.
 */
package org.jallarex.colormap.editor

import org.jallarex.colormap.MutableColorMap

abstract class AbstractCustomColorMapEditor : CustomColorMapEditor {

    protected var colorMap : MutableColorMap? = null

    protected var min : Number? = null

    protected var max : Number? = null

}
