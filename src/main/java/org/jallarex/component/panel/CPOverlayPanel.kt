package org.jallarex.component.panel

import androidx.compose.runtime.Composable
import com.macrofocus.common.properties.SimpleProperty
import org.jallarex.component.CPComponent
import org.jallarex.compose.toState

/**
 * A component that handles one component at a time. No layout is performed, the component's
 * native component is rendered directly within the overlay's native component.
 */
class CPOverlayPanel : CPComponent{
    /**
     * Starts empty, so the overlay renders nothing until set is called.
     */
    private val component = SimpleProperty.newInstance<CPComponent?>(null)

    override val nativeComponent: @Composable () -> Unit = {
        val (component) = this.component.toState()
        component?.nativeComponent?.invoke()
    }

    /**
     * Sets the content of the overlay.
     */
    public fun set(component: CPComponent) {
        // Replaces any previous content, and the toState read in nativeComponent recomposes to
        // show the new one.
        this.component.setValue(component)
    }




}
