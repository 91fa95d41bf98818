/*
 * Enum keys naming each button property stored in CPButtonProperties.
 */
package org.jallarex.component.button

enum class CPButtonProp {
    TEXT,
    COMMAND
}
