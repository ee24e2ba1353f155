/*
 * A button that reads compound drawables and one tint colour from the CustomCompatView styleable,
 * tints each drawable that is present, and places the drawables at start, top, end and bottom.
 * Only the constructors that receive an AttributeSet run initAttrs. That method reads the
 * attributes, passes each non-null drawable to applyColor, and then sets all four on the button.
 */
package br.com.fendavo.bookshelf.presentation.components

import android.content.Context
import android.content.res.TypedArray
import android.graphics.PorterDuff
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatButton
import androidx.core.graphics.drawable.DrawableCompat
import br.com.fendavo.bookshelf.R

class CustomButton : AppCompatButton {

    /**
     * With no attributes nothing is read, so this constructor adds no compound drawables or tint.
     */
    constructor(context: Context) : super(context) {}
    constructor(context: Context, attrs: AttributeSet) : super(context, attrs) {
        initAttrs(context, attrs)
    }

    constructor(context: Context, attrs: AttributeSet, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    ) {
        initAttrs(context, attrs)
    }

    private fun initAttrs(context: Context, attrs: AttributeSet?) {
        attrs?.let {
            val typeArray: TypedArray =
                context.obtainStyledAttributes(it, R.styleable.CustomCompatView)

            val drawableStart =
                typeArray.getDrawable(R.styleable.CustomCompatView_drawableStartCompat)
            val drawableEnd = typeArray.getDrawable(R.styleable.CustomCompatView_drawableEndCompat)
            val drawableBottom =
                typeArray.getDrawable(R.styleable.CustomCompatView_drawableBottomCompat)
            val drawableTop = typeArray.getDrawable(R.styleable.CustomCompatView_drawableTopCompat)
            // When tintCompat is absent the colour is transparent; under SRC_ATOP a fully
            // transparent source leaves the drawable's own pixels unchanged, so untinted icons
            // keep their designed colours.
            val tintColor = typeArray.getColor(
                R.styleable.CustomCompatView_tintCompat,
                resources.getColor(android.R.color.transparent)
            )

            drawableStart?.run { applyColor(this, tintColor) }
            drawableEnd?.run { applyColor(this, tintColor) }
            drawableBottom?.run { applyColor(this, tintColor) }
            drawableTop?.run { applyColor(this, tintColor) }

            // Placement is relative: start and end follow the layout direction, so in a
            // right-to-left layout the start drawable appears on the right; null slots stay empty.
            setCompoundDrawablesRelativeWithIntrinsicBounds(
                drawableStart,
                drawableTop,
                drawableEnd,
                drawableBottom
            )

            // Returns the TypedArray to the shared pool, which must happen after every read from
            // it.
            typeArray.recycle()
        }
    }

    private fun applyColor(drawable: Drawable, color: Int) {
        // Gives this drawable its own state so tinting does not change other drawables loaded from
        // the same resource.
        drawable.mutate()
        DrawableCompat.setTint(drawable, color)
        // SRC_ATOP paints the tint only where the drawable is opaque, keeping its shape and alpha.
        DrawableCompat.setTintMode(drawable, PorterDuff.Mode.SRC_ATOP)
    }
}
