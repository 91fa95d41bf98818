/*
 * A button whose label and action both live in mutable properties. The composable reads the text
 * property as state, so writes show up on screen. Each click runs whichever command the property
 * holds at that moment.
 */
package org.jallarex.component.button

import androidx.compose.material3.Button
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import com.macrofocus.common.command.Command
import com.macrofocus.common.properties.MutableProperty
import org.jallarex.component.CPComponent
import org.jallarex.compose.toState

/**
 * Shows its text property and runs its command, if any, when clicked.
 */
class CPButton(private val command: MutableProperty<Command?>, private val textProperty: MutableProperty<String>) : CPComponent {
    /**
     * Reads and writes the shared property, so anyone else holding it sees the new text.
     */
    var text: String
        get() = textProperty.value
        set(value) {
            textProperty.value = value
        }

    /**
     * A null command makes the click do nothing.
     */
    override val nativeComponent: @Composable () -> Unit = {
        val text by textProperty.toState()
        Button(onClick = { command.value?.execute() }) {
            Text(text)
        }
    }
}
