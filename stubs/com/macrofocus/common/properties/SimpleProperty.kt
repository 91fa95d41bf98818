// Stand-in for com.macrofocus.common, which cannot be had: written from this project's callers.
package com.macrofocus.common.properties

/**
 * Holds a value and tells its listeners when it changes.
 */
open class SimpleProperty<T>(private var current: T) : AbstractMutableProperty<T>() {
    override var value: T
        get() = current
        set(value) {
            val old = current
            if (old != value) {
                current = value
                notifyPropertyChanged(PropertyEvent(old, value))
            }
        }

    companion object {
        fun <T> newInstance(value: T): SimpleProperty<T> = SimpleProperty(value)
    }
}
