/*
 * Base for panels that follow a model's column selection and a color map. Setting the model, or
 * any change of its selection, calls updateSelectedVariable and then updateColorMap, which
 * subclasses implement. A change inside the current color map calls only updateSelectedVariable.
 * Each setter moves its listener from the old object to the new one.
 */
package org.jallarex.colormap.editor

import com.macrofocus.common.selection.SelectionEvent
import com.macrofocus.common.selection.SelectionListener
import org.jallarex.colormap.ColorMap
import org.jallarex.colormap.ColorMapEvent
import org.jallarex.colormap.ColorMapListener

abstract class AbstractColorMapPanel<C> : ColorMapPanel<C> {

    /**
     * Setting null only detaches the listener, while a non-null model also refreshes both views at
     * once, so the panel matches the new selection without waiting for an event.
     */
    override var model: ColorMapPanelModel<C>? = null
        set(model) {
            if (this.model != null) {
                this.model!!.colorSelection.removeSelectionListener(colorVariableSelectionListener)
            }
            field = model
            if (field != null) {
                this.model!!.colorSelection.addSelectionListener(colorVariableSelectionListener)
                updateSelectedVariable()
                updateColorMap()
            }
        }

    val colorVariableSelectionListener = object : SelectionListener<C> {
        override fun selectionChanged(selectionEvent: SelectionEvent<C>) {
            updateSelectedVariable()
            updateColorMap()
        }
    }

    /**
     * Assigning the same map again removes and then re-adds the listener, so it stays registered
     * once.
     */
    protected var colorMap: ColorMap? = null
        set(colormap) {
            if (colorMap != null) {
                colorMap!!.removeColorMapListener(colorMapListener)
            }
            field = colormap
            if (colorMap != null) {
                colorMap!!.addColorMapListener(colorMapListener)
            }
        }

    protected abstract fun updateColorMap()
    protected abstract fun updateSelectedVariable()

    val colorMapListener = object : ColorMapListener {
        override fun colorMapChanged(event: ColorMapEvent) {
            updateSelectedVariable()
        }
    }
}
