/*
 * A color map that listeners can subscribe to for change events.
 */
package org.jallarex.colormap

interface ColorMap {
    fun addColorMapListener(listener: ColorMapListener)
    fun removeColorMapListener(listener: ColorMapListener)
}
