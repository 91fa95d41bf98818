/*
 * Property holding one mutable color map that reports replacements and in-place edits alike. The
 * setter moves colorMapListener from the old map to the new one, then fires an old-to-new event.
 */
package org.jallarex.colormap.property

import com.macrofocus.common.properties.AbstractMutableProperty
import com.macrofocus.common.properties.PropertyEvent
import org.jallarex.colormap.ColorMapEvent
import org.jallarex.colormap.ColorMapListener
import org.jallarex.colormap.MutableColorMap

class MutableColorMapProperty(colorMap : MutableColorMap?) : AbstractMutableProperty<MutableColorMap?>() {

    private var colorMap : MutableColorMap? = null

    override var value: MutableColorMap?
        get() {
            return colorMap
        }
        set(value) {
            if (this.colorMap != null) {
                this.colorMap!!.removeColorMapListener(colorMapListener)
            }

            val old = this.colorMap
            this.colorMap = value

            if (this.colorMap != null) {
                this.colorMap!!.addColorMapListener(colorMapListener)
            }

            notifyPropertyChanged(PropertyEvent(old, this.colorMap))
        }

    private val colorMapListener = object : ColorMapListener {
        override fun colorMapChanged(event: ColorMapEvent) {
            // Reports null as the old value, since the same map changed in place.
            notifyPropertyChanged(PropertyEvent(null, value))
        }
    }

    /**
     * Kept after colorMapListener so the setter registers an initialized listener.
     */
    init {
        value = colorMap
    }
}
