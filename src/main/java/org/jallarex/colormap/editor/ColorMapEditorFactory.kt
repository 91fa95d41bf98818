/*
 * Creates color map panels for any column type C the caller chooses.
 */
package org.jallarex.colormap.editor

interface ColorMapEditorFactory {

    fun <C> createColorMapPanel(): ColorMapPanel<C>

}
