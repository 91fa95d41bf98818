// Stand-in for com.macrofocus.common, which cannot be had: written from this project's callers.
package com.macrofocus.common.selection

class SingleSelectionEvent<T>(val model: MutableSingleSelection<T>) : SelectionEvent<T>()
