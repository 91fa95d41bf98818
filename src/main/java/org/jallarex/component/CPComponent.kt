package org.jallarex.component

import androidx.compose.runtime.Composable

/**
 * A cross-platform component, drawn by its composable.
 */
interface CPComponent {
    val nativeComponent: @Composable () -> Unit
}
