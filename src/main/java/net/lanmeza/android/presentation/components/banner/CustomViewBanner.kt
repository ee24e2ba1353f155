/*
 * Builds a banner by inflating a layout into itself and filling its header and body texts from XML
 * attributes. A status attribute picks one of four color families, using the 10 shade for the
 * banner background, 30 for the top strip and header, and 40 for the action text. Taps on the
 * action text go to a listener that can be set after construction, since the click lambda reads
 * the listener field only when tapped.
 */
package net.lanmeza.android.presentation.components.banner

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import net.lanmeza.android.R
import net.lanmeza.android.presentation.components.text.body.CustomTextViewT3

class CustomViewBanner @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) :
    ConstraintLayout(context, attrs, defStyleAttr) {
    init {
        val inflater = context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        inflater.inflate(R.layout.component_banner, this)

        // Each getString returns null when its attribute is absent, and setting null text leaves
        // that view empty.
        val stylableAttributes = context.obtainStyledAttributes(attrs, R.styleable.CustomViewBanner)
        val status = stylableAttributes.getString(R.styleable.CustomViewBanner_status)
        val bodyTxt = stylableAttributes.getString(R.styleable.CustomViewBanner_bodyTxt)
        val headTxt = stylableAttributes.getString(R.styleable.CustomViewBanner_headerTxt)
        // The TypedArray is recycled only after all three values are read; the strings already
        // taken from it stay usable.
        stylableAttributes.recycle()


        val topView: View = this.findViewById(R.id.top_view)
        val headerTxt: CustomTextViewT3 = this.findViewById(R.id.header_txt)
        val bdTxt: CustomTextViewT3 = this.findViewById(R.id.body_txt)
        val actionTxt: CustomTextViewT3 = this.findViewById(R.id.action_txt)
        val infoImg: ImageView = this.findViewById(R.id.info_img)

        bdTxt.text = bodyTxt
        headerTxt.text = headTxt

        // Taps before a listener is set do nothing because of the safe call.
        actionTxt.setOnClickListener {
            listener?.onActionClicked()
        }

        // A missing or blank status falls back to the informative colors, but colors the header
        // background rather than its text, as the positive branch also does.
        if (status.isNullOrBlank()) {
            topView.setBackgroundColor(ContextCompat.getColor(context, R.color.informative_30))
            headerTxt.setBackgroundColor(ContextCompat.getColor(context, R.color.informative_30))
            this.setBackgroundColor(ContextCompat.getColor(context, R.color.informative_10))
            actionTxt.setTextColor(ContextCompat.getColor(context, R.color.informative_40))

        } else {
            // Matching is exact and case-sensitive: a value such as "Informative" or any unknown
            // status matches no branch and keeps the colors from the layout.
            if (status.equals("informative")) {
                topView.setBackgroundColor(ContextCompat.getColor(context, R.color.informative_30))
                headerTxt.setTextColor(ContextCompat.getColor(context, R.color.informative_30))
                this.setBackgroundColor(ContextCompat.getColor(context, R.color.informative_10))
                actionTxt.setTextColor(ContextCompat.getColor(context, R.color.informative_40))

            } else if (status.equals("positive")) {
                topView.setBackgroundColor(ContextCompat.getColor(context, R.color.positive_30))
                headerTxt.setBackgroundColor(ContextCompat.getColor(context, R.color.positive_30))
                this.setBackgroundColor(ContextCompat.getColor(context, R.color.positive_10))
                actionTxt.setTextColor(ContextCompat.getColor(context, R.color.positive_40))

            } else if (status.equals("attention")) {
                topView.setBackgroundColor(ContextCompat.getColor(context, R.color.attention_30))
                headerTxt.setTextColor(ContextCompat.getColor(context, R.color.attention_30))
                this.setBackgroundColor(ContextCompat.getColor(context, R.color.attention_10))
                actionTxt.setTextColor(ContextCompat.getColor(context, R.color.attention_40))

            } else if (status.equals("negative")) {
                topView.setBackgroundColor(ContextCompat.getColor(context, R.color.negative_30))
                headerTxt.setTextColor(ContextCompat.getColor(context, R.color.negative_30))
                this.setBackgroundColor(ContextCompat.getColor(context, R.color.negative_10))
                actionTxt.setTextColor(ContextCompat.getColor(context, R.color.negative_40))

            }
        }
    }

    /**
     * This initializer runs after the init block above, which is harmless because init only stores
     * a lambda that reads this field at tap time.
     */
    private var listener: IBannerListener? = null

    fun setOnActionListener(listener: IBannerListener) {
        this.listener = listener
    }
}
