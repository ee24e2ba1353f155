/*
 * Callback for a tap on a material, given its list position.
 */
package net.lanmeza.android.presentation.myactivities.materials.material

interface MaterialListener {
    fun onMaterialClick(materialPosition: Int)
}
