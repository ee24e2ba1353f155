/*
 * Picks the icon drawable for a material by its authorship flag and loads it through
 * ContextCompat, so the lookup behaves the same on older API levels.
 */
package net.lanmeza.android.presentation.myactivities.materials

import android.content.Context
import android.graphics.drawable.Drawable
import androidx.core.content.ContextCompat
import net.lanmeza.android.R

object MaterialResource {

    /**
     * JvmStatic lets Java callers reach this as a plain static method rather than through
     * INSTANCE.
     */
    @JvmStatic
    fun getTypeImage(context: Context, isAuthorship: Boolean): Drawable? {
        return if (isAuthorship) {
            ContextCompat.getDrawable(
                context,
                R.drawable.ic_material_authorship
            )
        } else {
            ContextCompat.getDrawable(
                context,
                R.drawable.ic_material
            )
        }
    }
}
