/*
 * Compose checkbox bound to a replaceable boolean property. The bound property and an enabled flag
 * are kept in SimpleProperty holders, so the composable observes them through toState and
 * recomposes when either one is swapped or changed. Checking the box writes through to the bound
 * property, and state maps that property to a three-valued enum.
 */
package org.jallarex.component.button

import androidx.compose.foundation.layout.Row
import androidx.compose.material3.Checkbox
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import com.macrofocus.common.properties.MutableProperty
import com.macrofocus.common.properties.SimpleProperty
import org.jallarex.component.CPComponent
import org.jallarex.compose.toState

class CPCheckBox(private val label: String? = null, property: MutableProperty<Boolean>? = null) : CPComponent {
    private val property: SimpleProperty<MutableProperty<Boolean>?> = SimpleProperty.newInstance(property)
    private val enabled: SimpleProperty<Boolean> = SimpleProperty.newInstance(true)

    override val nativeComponent: @Composable () -> Unit = {
        val property by this.property.toState()
        val enabled by this.enabled.toState()

        property?.let {
            // Draws nothing, not even the label, when no property is bound; otherwise it reads and
            // writes the bound property's value through the destructured state pair.
            val (checked, setChecked) = it.toState()
            Row(verticalAlignment = Alignment.CenterVertically) {
                Checkbox(
                        checked = checked,
                        onCheckedChange = { setChecked(it) },
                        enabled = enabled
                )
                label?.let { Text(it) }
            }
        }
    }

    fun setProperty(property: MutableProperty<Boolean>?) {
        this.property.value = property
    }

    /**
     * A null property reads as Unchecked and ignores writes; Undefined is written as false, so it
     * never reads back as Undefined.
     */
    var state: State
        get() = if (property.value?.value == true) State.Checked else State.Unchecked
        set(value) {
            when (value) {
                State.Checked -> property.value?.value = true
                State.Unchecked -> property.value?.value = false
                State.Undefined -> property.value?.value = false
            }
        }

    fun setEnabled(enabled: Boolean) {
        this.enabled.value = enabled
    }

    enum class State {
        Checked,
        Unchecked,
        Undefined
    }
}
