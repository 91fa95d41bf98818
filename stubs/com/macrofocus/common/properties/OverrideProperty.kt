// Stand-in for com.macrofocus.common, which cannot be had: written from this project's callers.
package com.macrofocus.common.properties

/**
 * The default property's value while overrideDefaults is false, else the override property's,
 * which is created the first time it is needed. Listeners hear every change of that value.
 */
abstract class OverrideProperty<T>(private val overrideDefaults: MutableProperty<Boolean>, protected val defaultProperty: MutableProperty<T>) : AbstractMutableProperty<T>() {
    private var overrideProperty: MutableProperty<T>? = null
    private var current: T = defaultProperty.value

    init {
        overrideDefaults.addPropertyListener { changed() }
        defaultProperty.addPropertyListener { changed() }
    }

    private val active: MutableProperty<T>
        get() = if (overrideDefaults.value) overrideProperty ?: createOverrideProperty().also { overrideProperty = it } else defaultProperty

    override var value: T
        get() = active.value
        set(value) {
            active.value = value
        }

    protected abstract fun createOverrideProperty(): MutableProperty<T>

    /**
     * Listens to property, so its changes reach the listeners of this one.
     */
    protected fun addProperty(property: MutableProperty<T>): MutableProperty<T> {
        property.addPropertyListener { changed() }
        return property
    }

    private fun changed() {
        val old = current
        current = value
        if (old != current) {
            notifyPropertyChanged(PropertyEvent(old, current))
        }
    }
}
