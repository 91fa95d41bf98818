package org.jallarex.canvas

import androidx.compose.ui.geometry.Offset

/**
 * A mouse event at the pointer's position.
 */
class ComposeMouseEvent(val offset: Offset)
