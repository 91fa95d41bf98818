// Stand-in for com.macrofocus.common, which cannot be had: written from this project's callers.
package com.macrofocus.common.properties

/**
 * A list of elements; each change replaces the list and tells the listeners.
 */
class SimpleArrayProperty<T>(vararg elements: T) : SimpleProperty<List<T>>(elements.toList()) {
    fun setValue(vararg elements: T) {
        value = elements.toList()
    }

    fun append(element: T) {
        value = value + element
    }

    operator fun contains(element: T): Boolean = element in value

    fun indexOf(element: T): Int = value.indexOf(element)

    operator fun get(index: Int): T = value[index]

    operator fun set(index: Int, element: T) {
        value = value.toMutableList().also { it[index] = element }
    }
}

fun <T> SimpleArrayProperty(elements: Array<T>): SimpleArrayProperty<T> = SimpleArrayProperty(*elements)
