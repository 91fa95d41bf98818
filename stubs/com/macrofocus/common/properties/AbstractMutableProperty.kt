// Stand-in for com.macrofocus.common, which cannot be had: written from this project's callers.
package com.macrofocus.common.properties

abstract class AbstractMutableProperty<T> : MutableProperty<T>() {
    private val listeners = mutableListOf<PropertyListener<T>>()

    override fun addPropertyListener(listener: PropertyListener<T>) {
        listeners.add(listener)
    }

    override fun removePropertyListener(listener: PropertyListener<T>) {
        listeners.remove(listener)
    }

    protected fun notifyPropertyChanged(event: PropertyEvent<T>) {
        // A copy, so a listener may add or remove listeners while being told.
        for (listener in listeners.toList()) {
            listener.propertyChanged(event)
        }
    }
}
