package org.jallarex.component.button

import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import com.macrofocus.common.properties.SimpleProperty
import com.macrofocus.common.selection.MutableSingleSelection
import org.jallarex.component.CPComponent

/**
 * Radio buttons for choosing one of the given values through a single selection.
 */
class CPRadioButtons<T>(selection: MutableSingleSelection<T>? = null, values: Array<T>) : CPComponent {
    /**
     * Held in a property so setSelection can replace it later; it starts as the constructor
     * argument, which may be null.
     */
    private val selection: SimpleProperty<MutableSingleSelection<T>?> = SimpleProperty(selection)
    private val enabled: SimpleProperty<Boolean> = SimpleProperty.newInstance(true)

    override val nativeComponent: @Composable () -> Unit = {
        // TODO: Render
        Text(this::class.toString())
    }

    /**
     * Passing null leaves the buttons with no selection to drive.
     */
    fun setSelection(selection: MutableSingleSelection<T>?) {
        this.selection.value = selection
    }

    fun setEnabled(element: T?, enabled: Boolean) {
        println("CPRadioButtons.setEnabled not implemented")
    }
}
