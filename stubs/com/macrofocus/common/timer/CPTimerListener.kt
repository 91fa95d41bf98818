// Stand-in for com.macrofocus.common, which cannot be had: written from this project's callers.
package com.macrofocus.common.timer

fun interface CPTimerListener {
    fun timerTriggered()
}
