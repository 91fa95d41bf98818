/*
 * Builder over a CPVerticalPanel: label and button create a component from its properties, apply
 * the optional block, append it to the panel and return it, while add appends a ready component.
 */
package org.jallarex.component

import com.macrofocus.common.command.Command
import com.macrofocus.common.properties.MutableProperty
import org.jallarex.component.button.CPButton
import org.jallarex.component.label.CPLabel
import org.jallarex.component.panel.CPVerticalPanel

class VerticalPanelBuilder(val panel: CPVerticalPanel) {
    fun label(label: MutableProperty<String>, build: (CPLabel.() -> Unit)?) : CPLabel {
        val component = CPLabel(label)
        // Configures before adding, so the panel receives the finished component.
        build?.invoke(component)
        panel.add(component)

        return component
    }

    fun add(component: CPComponent) {
        panel.add(component)
    }

    fun button(command: MutableProperty<Command?>, label: MutableProperty<String>, build: (CPButton.() -> Unit)?) : CPButton {
        val component = CPButton(command, label)
        build?.invoke(component)
        panel.add(component)

        return component
    }
}
