package org.jallarex.component.absolute

/**
 * Places the children of an AbsoluteCPContainer, with setBounds, in an area of the given size.
 */
interface Layout {
    fun layout(container: AbsoluteCPContainer, width: Double, height: Double)
}
