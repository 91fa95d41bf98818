/*
 * A color map that can be changed; it declares no members of its own.
 */
package org.jallarex.colormap

interface MutableColorMap : ColorMap
