// Stand-in for com.macrofocus.common, which cannot be had: written from this project's callers.
package com.macrofocus.common.selection

interface SingleSelection<C> {
    fun addSelectionListener(listener: SelectionListener<C>)
    fun removeSelectionListener(listener: SelectionListener<C>)
}
