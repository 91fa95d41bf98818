// Stand-in for com.macrofocus.common, which cannot be had: written from this project's callers.
package com.macrofocus.common.properties

fun interface PropertyListener<T> {
    fun propertyChanged(event: PropertyEvent<T>)
}
