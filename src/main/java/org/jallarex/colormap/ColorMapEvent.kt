/*
 * A change notice with no fields, passed to color map listeners.
 */
package org.jallarex.colormap

class ColorMapEvent
