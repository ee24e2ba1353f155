/*
 * Toolbar that ends up with a white background however it is created, because each of the three
 * constructors, whether used from code or from XML inflation, finishes by calling init.
 */
package net.lanmeza.android.presentation.components.toolbar

import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.Toolbar
import net.lanmeza.android.R

class CustomToolbar : Toolbar {

  constructor(context: Context) : super(context) {
    init()
  }

  constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
    init()
  }

  constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
    init()
  }

  private fun init() {
    background = resources.getDrawable(R.color.white, null)
  }

}
