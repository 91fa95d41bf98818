/*
 * Called by a color map it is registered with when that map changes.
 */
package org.jallarex.colormap

interface ColorMapListener {
    fun colorMapChanged(event: ColorMapEvent)
}
