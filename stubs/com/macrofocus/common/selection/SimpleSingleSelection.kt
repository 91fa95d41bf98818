// Stand-in for com.macrofocus.common, which cannot be had: written from this project's callers.
package com.macrofocus.common.selection

/**
 * Holds at most one selected value and tells both kinds of listener when it changes.
 */
class SimpleSingleSelection<T>(selected: T? = null) : MutableSingleSelection<T> {
    private val listeners = mutableListOf<SelectionListener<T>>()
    private val singleListeners = mutableListOf<SingleSelectionListener<T>>()

    override var selected: T? = selected
        private set

    override fun setSelected(value: T?) {
        if (value != selected) {
            selected = value
            val event = SingleSelectionEvent(this)
            singleListeners.toList().forEach { it.selectionChanged(event) }
            listeners.toList().forEach { it.selectionChanged(event) }
        }
    }

    override fun addSelectionListener(listener: SelectionListener<T>) {
        listeners.add(listener)
    }

    override fun removeSelectionListener(listener: SelectionListener<T>) {
        listeners.remove(listener)
    }

    override fun addSingleSelectionListener(listener: SingleSelectionListener<T>) {
        singleListeners.add(listener)
    }

    override fun removeSingleSelectionListener(listener: SingleSelectionListener<T>) {
        singleListeners.remove(listener)
    }
}
