/*
 * Component bound to a color map panel model, whose setType accepts one of three editing kinds or
 * null.
 */
package org.jallarex.colormap.editor

import org.jallarex.component.CPComponent

interface ColorMapPanel<C> : CPComponent {

    enum class Type {
        Categorical,
        Predefined,
        Custom
    }

    var model: ColorMapPanelModel<C>?

    fun setType(type: Type?)

}
