/*
 * Renders one row per entry of values in a Column and checks the row equal to the selection's
 * current value. The selection and the set of disabled values sit in SimpleProperty holders that
 * the composable observes through toState, so setSelection and setEnabled trigger recomposition.
 * Clicking anywhere on an enabled row sets the selection to that row's value.
 */
package org.jallarex.component.button

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.selection.selectable
import androidx.compose.material.Text
import androidx.compose.material3.RadioButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.semantics.Role
import com.macrofocus.common.properties.SimpleProperty
import com.macrofocus.common.selection.MutableSingleSelection
import org.jallarex.component.CPComponent
import org.jallarex.compose.toState

/**
 * Radio buttons for choosing one of the given values through a single selection.
 */
class CPRadioButtons<T>(selection: MutableSingleSelection<T>? = null, private val values: Array<T>) : CPComponent {
    private val selection: SimpleProperty<MutableSingleSelection<T>?> = SimpleProperty(selection)
    private val enabled: SimpleProperty<Boolean> = SimpleProperty.newInstance(true)
    /**
     * Values whose rows cannot be clicked; the set may hold null.
     */
    private val disabled: SimpleProperty<Set<T?>> = SimpleProperty.newInstance(emptySet())

    override val nativeComponent: @Composable () -> Unit = {
        val selection by this.selection.toState()
        val disabled by this.disabled.toState()
        // With no selection nothing is checked and a click selects nothing.
        val (selected, setSelected) = selection?.toState() ?: Pair(null) { _: T? -> }

        Column {
            for (value in values) {
                // Compares with ==, so a value equal to the selected one shows as checked even if
                // it is a distinct instance.
                val checked = value == selected
                val clickable = value !in disabled
                Row(
                        Modifier.selectable(
                                selected = checked,
                                enabled = clickable,
                                role = Role.RadioButton,
                                onClick = { setSelected(value) }
                        ),
                        verticalAlignment = Alignment.CenterVertically
                ) {
                    // onClick is null because the Row's selectable modifier handles the click for
                    // the whole row.
                    RadioButton(selected = checked, onClick = null, enabled = clickable)
                    Text(value.toString())
                }
            }
        }
    }

    fun setSelection(selection: MutableSingleSelection<T>?) {
        this.selection.value = selection
    }

    fun setEnabled(element: T?, enabled: Boolean) {
        // Replaces the set instead of mutating it, so the property sees a change. For example,
        // disabling x in {} gives {x} and enabling x again gives {}; repeating either call changes
        // nothing.
        disabled.value = if (enabled) disabled.value - element else disabled.value + element
    }
}
