/*
 * Compose switch bound to a replaceable boolean property, which defaults to a new property holding
 * true. The bound property and a visibility flag live in SimpleProperty holders observed through
 * toState, so setProperty and setVisible cause recomposition. Toggling writes straight to the
 * bound property.
 */
package org.jallarex.component.button

import androidx.compose.material3.Switch
import androidx.compose.runtime.Composable
import com.macrofocus.common.properties.MutableProperty
import com.macrofocus.common.properties.SimpleProperty
import org.jallarex.component.CPComponent
import org.jallarex.compose.toState

class CPSwitch(property: MutableProperty<Boolean>? = SimpleProperty.newInstance(true)) : CPComponent {
    private val property: SimpleProperty<MutableProperty<Boolean>?> = SimpleProperty.newInstance(property)
    private val visible: SimpleProperty<Boolean> = SimpleProperty.newInstance(true)

    override val nativeComponent: @Composable () -> Unit = {
        val property by this.property.toState()
        val visible by this.visible.toState()

        property?.let {
            // When the switch is hidden or unbound, nothing is composed and the bound value is not
            // read.
            if (visible) {
                val (checked, setChecked) = it.toState()

                Switch(
                        checked = checked,
                        onCheckedChange = { setChecked(it) }
                )
            }
        }
    }

    fun setProperty(property: MutableProperty<Boolean>?) {
        this.property.value = property
    }

    fun setVisible(visible: Boolean) {
        this.visible.value = visible
    }
}
