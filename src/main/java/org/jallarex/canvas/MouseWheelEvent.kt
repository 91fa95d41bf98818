/*
 * Wheel input at an integer position, with a rotation that may be fractional.
 */
package org.jallarex.canvas

interface MouseWheelEvent {
    val x: Int
    val y: Int
    val wheelRotation: Double
}
