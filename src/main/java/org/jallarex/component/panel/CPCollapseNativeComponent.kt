/*
 * Shows the wrapped component's native content only while the collapsed property holds false, and
 * toState keeps that check current as the property changes.
 */
package org.jallarex.component.panel

import androidx.compose.runtime.Composable
import com.macrofocus.common.properties.MutableProperty
import org.jallarex.component.CPComponent
import org.jallarex.compose.StateInstance
import org.jallarex.compose.toState

class CPCollapseNativeComponent(private val collapsed: MutableProperty<Boolean>, private val content: CPComponent) :
    @Composable  () -> Unit {
    @Composable
    override fun invoke() {
        if (!collapsed.toState().isCollapsed) {
            content.nativeComponent()
        }
    }

    /**
     * Returns the state's current value, so true hides the content.
     */
    private val StateInstance<Boolean>.isCollapsed: Boolean get() = state.value
}
