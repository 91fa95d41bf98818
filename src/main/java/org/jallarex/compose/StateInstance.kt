package org.jallarex.compose

import androidx.compose.runtime.MutableState
import kotlin.reflect.KProperty

/**
 * A state and the setter that writes it back: destructures to (value, setter) and works with by.
 */
class StateInstance<T>(val state: MutableState<T>, private val setter: (T) -> Unit) {
    operator fun component1(): T = state.value

    operator fun component2(): (T) -> Unit = setter

    operator fun getValue(thisRef: Any?, property: KProperty<*>): T = state.value
}
