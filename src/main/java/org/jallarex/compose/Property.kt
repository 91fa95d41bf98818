package org.jallarex.compose

import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import com.macrofocus.common.properties.MutableProperty
import com.macrofocus.common.properties.PropertyEvent
import com.macrofocus.common.properties.PropertyListener
import com.macrofocus.common.selection.MutableSingleSelection
import com.macrofocus.common.selection.SingleSelectionEvent
import com.macrofocus.common.selection.SingleSelectionListener

/**
 * Wrapper that mimics state syntax.
 */
@Composable
fun <T> MutableProperty<T>.toState(): StateInstance<T> {
    // Seeded with the current value of each property passed. After that only the listener below
    // updates it, which triggers recomposition.
    val state: MutableState<T> = remember(this) { mutableStateOf(this.value) }
    // Remembered per property, so callers get the same setter lambda across recompositions.
    val setPropertyValue: (T) -> Unit = remember(this) { { value -> this.setValue(value) } }
    // Keyed on the property, so the listener is removed when the caller leaves composition or a
    // different property is passed.
    DisposableEffect(this) {
        val listener = object : PropertyListener<T> {
            override fun propertyChanged(event: PropertyEvent<T>) {
                state.value = event.newValue
            }
        }
        this@toState.addPropertyListener(listener)
        onDispose { this@toState.removePropertyListener(listener) }
    }
    return StateInstance(state, setPropertyValue)
}

/**
 * Wrapper that mimics state syntax.
 */
@Composable
fun <T> MutableSingleSelection<T>.toState(): Pair<T?, (T?) -> Unit> {
    // Seeded with the selected value of each selection passed, and later selection changes reach
    // callers through recomposition.
    val (value, setStateValue) = remember(this) { mutableStateOf(this.selected) }
    val setPropertyValue: (T?) -> Unit = remember(this) { { value -> this.setSelected(value) } }
    DisposableEffect(this) {
        val listener = object : SingleSelectionListener<T> {
            override fun selectionChanged(event: SingleSelectionEvent<T>) {
                setStateValue(event.model.selected)
            }
        }
        this@toState.addSingleSelectionListener(listener)
        onDispose { removeSingleSelectionListener(listener) }
    }
    return Pair(value, setPropertyValue)
}
