// Stand-in for com.macrofocus.common, which cannot be had: written from this project's callers.
package com.macrofocus.common.properties

/**
 * One property for each key of the enum.
 */
open class EnumProperties<E : Enum<E>>(values: Array<E>) {
    private val properties = mutableMapOf<E, MutableProperty<*>>()

    operator fun get(key: E): MutableProperty<*>? = properties[key]

    @Suppress("UNCHECKED_CAST")
    fun <T, P : MutableProperty<T>> createProperty(key: E, initial: T): P {
        val property = SimpleProperty(initial)
        properties[key] = property
        return property as P
    }
}
