/*
 * A full-screen error and feedback panel that inflates its own layout into itself and then fills
 * in an image, a title, an optional message and up to two action buttons. Callers usually go
 * through showFeedbackStatus, which sets every part and then makes the panel visible, and
 * hideFeedbackStatus, which drops both button callbacks and hides it. The child views are found
 * lazily on first use, which is always after a constructor has inflated them.
 */
package net.lanmeza.android.presentation.base.view

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.Button
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import net.lanmeza.android.R

class DefaultErrorView : FrameLayout {

    constructor(context: Context) : super(context, null, 0) {
        // Each constructor does the same setup: full-size layout params, then inflate the error
        // layout with this view as its parent.
        layoutParams = LayoutParams(
            LayoutParams.MATCH_PARENT,
            LayoutParams.MATCH_PARENT
        )
        inflate(context, R.layout.layout_error_default, this)
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs, 0) {
        layoutParams = LayoutParams(
            LayoutParams.MATCH_PARENT,
            LayoutParams.MATCH_PARENT
        )
        inflate(context, R.layout.layout_error_default, this)
    }

    constructor(context: Context, attrs: AttributeSet?, defStyle: Int) : super(
        context,
        attrs,
        defStyle
    ) {
        layoutParams = LayoutParams(
            LayoutParams.MATCH_PARENT,
            LayoutParams.MATCH_PARENT
        )
        inflate(context, R.layout.layout_error_default, this)
    }

    /**
     * The inflated layout must contain each of these ids.
     */
    private val errorImage: ImageView by lazy { findViewById<ImageView>(R.id.errorImage) }
    private val errorTitleText: TextView by lazy { findViewById<TextView>(R.id.errorTitleText) }
    private val errorText: TextView by lazy { findViewById<TextView>(R.id.errorText) }
    private val refreshButton: Button by lazy { findViewById<Button>(R.id.refreshButton) }
    private val offlineLayout: View by lazy { findViewById<View>(R.id.offlineLayout) }
    private val offlineButton: Button by lazy { findViewById<Button>(R.id.offlineButton) }

    fun setErrorImage(@DrawableRes resourceId: Int) {
        errorImage.setImageResource(resourceId)
    }

    fun setErrorTitle(title: String) {
        errorTitleText.text = title
    }

    fun setErrorTitle(@StringRes titleId: Int) {
        setErrorTitle(context.getString(titleId))
    }

    fun setErrorText(text: String) {
        errorText.text = text
        // A blank message collapses the view, so both "" and "  " hide it and take no space.
        errorText.visibility = if (text.isBlank()) View.GONE else View.VISIBLE
    }

    // A resource id of 0 means no message
    fun setErrorText(@StringRes textId: Int = 0) {
        // For example, 0 gives null, then "", so the message is hidden; any other id loads that
        // string.
        setErrorText(textId.takeIf { it != 0 }?.let { context.getString(textId) }.orEmpty())
    }

    /**
     * Each callback controls its own button. Null removes the listener and hides the control; for
     * the offline action, the whole offlineLayout is hidden.
     */
    fun setErrorButtonAction(action: (() -> Unit)? = null, offlineAction: (() -> Unit)? = null) {
        if (action != null) {
            refreshButton.setOnClickListener { action() }
            refreshButton.visibility = View.VISIBLE
        } else {
            refreshButton.setOnClickListener(null)
            refreshButton.visibility = View.GONE
        }

        if (offlineAction != null) {
            offlineButton.setOnClickListener { offlineAction() }
            offlineLayout.visibility = View.VISIBLE
        } else {
            offlineButton.setOnClickListener(null)
            offlineLayout.visibility = View.GONE
        }
    }


    /**
     * feedbackTitle has no default and follows a defaulted parameter, so callers that skip
     * imageResource must pass it by name.
     */
    fun showFeedbackStatus(
        @DrawableRes imageResource: Int = R.drawable.ic_generic_error,
        @StringRes feedbackTitle: Int,
        @StringRes feedbackMessage: Int = 0,
        action: (() -> Unit)? = null,
        offlineAction: (() -> Unit)? = null
    ) {
        setErrorImage(imageResource)
        setErrorTitle(feedbackTitle)
        setErrorText(feedbackMessage)
        setErrorButtonAction(action, offlineAction)
        visibility = View.VISIBLE
    }

    fun hideFeedbackStatus() {
        // With no arguments, this clears both listeners and hides both controls.
        setErrorButtonAction()
        visibility = View.GONE
    }
}
