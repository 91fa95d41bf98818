package org.jallarex.component.label

import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import com.macrofocus.common.properties.MutableProperty
import org.jallarex.component.CPComponent
import org.jallarex.compose.toState

/**
 * Shows the text of its property and follows its changes.
 */
class CPLabel(private val label: MutableProperty<String>) : CPComponent {
    override val nativeComponent: @Composable () -> Unit = {
        val text by label.toState()
        Text(text)
    }
}
