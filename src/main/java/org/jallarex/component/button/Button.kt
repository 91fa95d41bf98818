/*
 * Top-level builders for component trees: button makes a CPButton from a command and a text
 * property, each defaulting to a new SimpleProperty, then runs the optional block and returns the
 * button; container makes a CPVerticalPanel, runs its block with the panel as receiver and returns
 * it.
 */
package org.jallarex.component.button

import com.macrofocus.common.command.Command
import com.macrofocus.common.properties.MutableProperty
import com.macrofocus.common.properties.SimpleProperty
import org.jallarex.component.panel.CPVerticalPanel

fun button(
        command: MutableProperty<Command?> = SimpleProperty.newInstance(null),
        text: MutableProperty<String> = SimpleProperty.newInstance(""),
        build: (CPButton.() -> Unit)?): CPButton {
    val button = CPButton(command, text)
    build?.invoke(button)
    return button
}

fun container(build: CPVerticalPanel.() -> Unit): CPVerticalPanel {
    val panel = CPVerticalPanel()
    build(panel)
    return panel
}

// Uses the panel's own button factory, not the top-level button function
val test = container {
    button {
        text = "This is a test"
        container {
        }
    }
}
