// Stand-in for com.macrofocus.common, which cannot be had: written from this project's callers.
package com.macrofocus.common.properties

class PropertyEvent<T>(val oldValue: T, val newValue: T)
