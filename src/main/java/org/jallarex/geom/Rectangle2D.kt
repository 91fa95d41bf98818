/*
 * A rectangle with an abstract origin; the nested Double subclass adds width and height.
 */
package org.jallarex.geom

abstract class Rectangle2D {
    abstract val x: kotlin.Double
    abstract val y: kotlin.Double

    class Double(override val x: kotlin.Double, override val y: kotlin.Double, val width: kotlin.Double, val height: kotlin.Double) : Rectangle2D()
}
