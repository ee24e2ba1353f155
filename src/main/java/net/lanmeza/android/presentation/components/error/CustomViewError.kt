/*
 * Builds an error view by inflating a layout into itself, filling its primary and secondary texts
 * from XML attributes, and forwarding taps on its action button to an IErrorListener. The listener
 * is a public nullable property that can be assigned directly or through setErrorListener; taps
 * before either do nothing.
 */
package net.lanmeza.android.presentation.components.error

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.Button
import androidx.constraintlayout.widget.ConstraintLayout
import net.lanmeza.android.R
import net.lanmeza.android.presentation.components.text.body.CustomTextViewT2
import net.lanmeza.android.presentation.components.text.header.CustomTextViewH2

class CustomViewError @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) :
    ConstraintLayout(context, attrs, defStyleAttr) {


    init {
        val inflater = context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        inflater.inflate(R.layout.component_error, this)

        val stylableAttributes = context.obtainStyledAttributes(attrs, R.styleable.CustomViewError)


        // Absent attributes yield null, which leaves the matching text view empty.
        val primercTxt = stylableAttributes.getString(R.styleable.CustomViewError_primaryTxt)
        val secondaryTxt = stylableAttributes.getString(R.styleable.CustomViewError_secondaryTxt)
        stylableAttributes.recycle()


        val prmTxt: CustomTextViewH2 = this.findViewById(R.id.primary_txt)
        val scndTxt: CustomTextViewT2 = this.findViewById(R.id.secondary_txt)
        val actionBtn: Button = this.findViewById(R.id.action_btn)


        prmTxt.text = primercTxt
        scndTxt.text = secondaryTxt

        // The listener is read at tap time, so it may be set after construction; its declared
        // initializer runs after this block and starts it at null.
        actionBtn.setOnClickListener {
            listener?.onTryAgainClick()
        }

    }

    var listener: IErrorListener? = null

    fun setErrorListener(listener: IErrorListener) {
        this.listener = listener
    }
}
