package br.com.fendavo.bookshelf.presentation.bookshelf.photo.camera

import android.content.Context
import android.util.AttributeSet
import android.view.TextureView
import android.view.View

/**
 * A [TextureView] showing the camera preview, which can be adjusted to a given aspect ratio.
 */
class AutoFitTextureView @JvmOverloads constructor(

    context: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = 0
) : TextureView(context, attrs, defStyle) {

    private var ratioWidth = 0
    private var ratioHeight = 0
    /**
     * Sets the aspect ratio for this view. The size of the view will be measured based on the ratio
     * calculated from the parameters. Note that the actual sizes of parameters don't matter, that
     * is, calling setAspectRatio(2, 3) and setAspectRatio(4, 6) make the same result.
     */
    fun setAspectRatio(width: Int, height: Int) {
        // Zero is allowed and means no ratio, so onMeasure keeps the measured size.
        if (width < 0 || height < 0) {
            throw IllegalArgumentException("Size cannot be negative.")
        }
        ratioWidth = width
        ratioHeight = height
        // Triggers a new measure pass so the new ratio applies.
        requestLayout()
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        val width  = View.MeasureSpec.getSize(widthMeasureSpec)
        val height = View.MeasureSpec.getSize(heightMeasureSpec)
        // Either ratio part at zero means no ratio and also avoids dividing by zero below.
        if (ratioWidth == 0 || ratioHeight == 0) {
            /* No ratio set, keep the measured size. */
            setMeasuredDimension(width, height)
        } else {
            /* First try measuring using the current field width. */
            if (width < height * ratioWidth / ratioHeight) {
                setMeasuredDimension(width, width       * ratioHeight / ratioWidth)
            } else {
                /* Measures with the current height. */
                setMeasuredDimension(height * ratioWidth / ratioHeight, height)
            }
        }
    }
}
