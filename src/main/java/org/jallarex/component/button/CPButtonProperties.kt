/*
 * Holds a button's command and text as properties keyed by CPButtonProp, created through
 * EnumProperties, with the command starting as null.
 */
package org.jallarex.component.button

import com.macrofocus.common.command.Command
import com.macrofocus.common.properties.EnumProperties
import com.macrofocus.common.properties.MutableProperty

class CPButtonProperties() : EnumProperties<CPButtonProp>(CPButtonProp.values()) {
    val command: MutableProperty<Command?> = createProperty<Command?, MutableProperty<Command?>>(CPButtonProp.COMMAND, null)
    val text: MutableProperty<String> = createProperty<String, MutableProperty<String>>(CPButtonProp.TEXT, "")
}
