/*
 * Declares a callback that receives the src of a tapped image.
 */
package net.lanmeza.android.presentation.myactivities.template

interface MobyReaderInterface {
    fun handleImageTap(src : String)
}
