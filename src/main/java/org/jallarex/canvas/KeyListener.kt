/*
 * Marker interface with no members, kept in a component's key listener list.
 */
package org.jallarex.canvas

interface KeyListener
