package org.jallarex.component.panel

import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import com.macrofocus.common.properties.SimpleArrayProperty
import com.macrofocus.common.properties.SimpleProperty
import org.jallarex.component.CPComponent

class CPVerticalFlowPanel(vararg components: CPComponent) : CPComponent{
    private val components = SimpleArrayProperty<CPComponent>(*components)
    private val visible = SimpleProperty.newInstance(true)


    /**
     * Replaces the whole list, so a call with no arguments leaves the panel empty.
     */
    fun set(vararg components: CPComponent) {
        this.components.setValue(*components)
    }

    /**
     * Appends to the end and keeps the existing order.
     */
    fun add(component: CPComponent) {
        this.components.append(component)
    }

    fun setVisible(visible: Boolean) {
        this.visible.setValue(visible)
    }


    override val nativeComponent: @Composable () -> Unit = {
        Text(this::class.toString())
    }
}

/**
 * The vertical panel that builders fill: the flow panel under the name its callers use.
 */
typealias CPVerticalPanel = CPVerticalFlowPanel
