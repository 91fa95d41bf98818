// Stand-in for com.macrofocus.common, which cannot be had: written from this project's callers.
package com.macrofocus.common.crossplatform

import com.macrofocus.common.timer.CPTimer
import com.macrofocus.common.timer.CPTimerListener
import javax.swing.Timer

class CPHelper private constructor() {
    /**
     * A one-shot Swing timer: it fires on the event dispatch thread, delayMillis after the last
     * restart.
     */
    fun createTimer(name: String, delayMillis: Int, coalesce: Boolean, listener: CPTimerListener): CPTimer {
        val timer = Timer(delayMillis) { listener.timerTriggered() }
        timer.isRepeats = false
        timer.isCoalesce = coalesce
        timer.actionCommand = name
        return object : CPTimer {
            override fun restart() = timer.restart()
        }
    }

    companion object {
        private val instance = CPHelper()

        fun getInstance(): CPHelper = instance
    }
}
