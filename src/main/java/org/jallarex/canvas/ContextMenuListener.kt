/*
 * Marker interface with no members, kept in a component's context menu listener list.
 */
package org.jallarex.canvas

interface ContextMenuListener
