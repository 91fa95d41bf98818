// Stand-in for com.macrofocus.common, which cannot be had: written from this project's callers.
package com.macrofocus.common.properties

abstract class MutableProperty<T> {
    abstract var value: T

    @JvmName("setPropertyValue")
    fun setValue(value: T) {
        this.value = value
    }

    abstract fun addPropertyListener(listener: PropertyListener<T>)
    abstract fun removePropertyListener(listener: PropertyListener<T>)
}
