// Stand-in for com.macrofocus.common, which cannot be had: written from this project's callers.
package com.macrofocus.common.timer

interface CPTimer {
    /**
     * Starts the delay again, so the timer fires once, that long after the last call.
     */
    fun restart()
}
