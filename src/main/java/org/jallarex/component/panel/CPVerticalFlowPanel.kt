/*
 * Stacks a list of child components in a Compose column and hides the whole column while the
 * visibility flag is false. The children and the flag are both held in properties and read through
 * toState, whose listener updates Compose state, so property changes made after composition redraw
 * the column.
 */
package org.jallarex.component.panel

import androidx.compose.foundation.layout.Column
import androidx.compose.runtime.Composable
import com.macrofocus.common.properties.SimpleArrayProperty
import com.macrofocus.common.properties.SimpleProperty
import org.jallarex.component.CPComponent
import org.jallarex.component.VerticalPanelBuilder
import org.jallarex.component.button.CPButton
import org.jallarex.compose.toState

class CPVerticalFlowPanel(vararg components: CPComponent) : CPComponent{
    /**
     * Starts with the constructor's children, in the order they were passed.
     */
    private val components = SimpleArrayProperty<CPComponent>(*components)
    /**
     * Starts true, so a new panel is shown until setVisible(false) is called.
     */
    private val visible = SimpleProperty.newInstance(true)


    fun set(vararg components: CPComponent) {
        this.components.setValue(*components)
    }

    fun add(component: CPComponent) {
        this.components.append(component)
    }

    fun setVisible(visible: Boolean) {
        this.visible.setValue(visible)
    }

    /**
     * The panel's own button factory: build runs on a new button, which is then added.
     */
    fun button(build: (CPButton.() -> Unit)?): CPButton =
        VerticalPanelBuilder(this).button(SimpleProperty.newInstance(null), SimpleProperty.newInstance(""), build)

    override val nativeComponent: @Composable () -> Unit = {
        val components by this.components.toState()
        val visible by this.visible.toState()
        if (visible) {
            Column {
                // Children are drawn top to bottom in list order.
                for (component in components) {
                    component.nativeComponent()
                }
            }
        }
    }
}

/**
 * The vertical panel that builders fill: the flow panel under the name its callers use.
 */
typealias CPVerticalPanel = CPVerticalFlowPanel
