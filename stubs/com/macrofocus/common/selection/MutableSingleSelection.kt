// Stand-in for com.macrofocus.common, which cannot be had: written from this project's callers.
package com.macrofocus.common.selection

interface MutableSingleSelection<T> : SingleSelection<T> {
    val selected: T?
    fun setSelected(value: T?)
    fun addSingleSelectionListener(listener: SingleSelectionListener<T>)
    fun removeSingleSelectionListener(listener: SingleSelectionListener<T>)
}
