/*
 * Shows a full-width dialog with an image, an HTML-formatted message and up to two buttons, all
 * read lazily from the arguments bundle that newInstance fills. The fragment hands itself to its
 * data binding as `dialog`. Its public getters and click handlers turn the stored arguments into a
 * drawable, text, button visibility and actions. The negative path dismisses the dialog, while the
 * positive path only forwards to the listener given through setListener.
 */
package br.com.fendavo.bookshelf.presentation.bookshelf.photo.dialogs.download

import android.graphics.drawable.Drawable
import android.os.Build
import android.os.Bundle
import android.text.Html
import android.text.Spanned
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.DialogFragment
import br.com.fendavo.bookshelf.R
import br.com.fendavo.bookshelf.databinding.GenericDialogWithImageBinding

class GenericDialogWithImage : DialogFragment() {

    private lateinit var binding: GenericDialogWithImageBinding
    /**
     * Resource id read once on first access; falls back to 0 when there are no arguments or no
     * entry under IMAGE_BUNDLE, and the message likewise falls back to an empty string.
     */
    private val imageResource by lazy {
        arguments?.getInt(IMAGE_BUNDLE, 0) ?: 0
    }
    private val message by lazy {
        arguments?.getString(MESSAGE_BUNDLE) ?: ""
    }
    /**
     * Nullable label; a null value stored by newInstance hides the matching button through
     * getPositiveBtnVisibility or getNegativeBtnVisibility.
     */
    val positiveBtnLabel by lazy {
        arguments?.getString(POSITIVE_BTN_LABEL_BUNDLE)
    }
    val negativeBtnLabel by lazy {
        arguments?.getString(NEGATIVE_BTN_LABEL_BUNDLE)
    }

    /**
     * Held only in this field, not in the arguments, so a recreated fragment has no listener until
     * setListener is called again, and onDownloadBookClick then does nothing.
     */
    private var listener: GenericDialogWithImageListener? = null

    fun setListener(listener: GenericDialogWithImageListener?) {
        this.listener = listener
    }

    companion object {
        const val MESSAGE_BUNDLE = "message"
        const val IMAGE_BUNDLE = "image"
        const val POSITIVE_BTN_LABEL_BUNDLE = "positive_btn_label"
        const val NEGATIVE_BTN_LABEL_BUNDLE = "negative_btn_label"

        /**
         * The only place the arguments bundle is filled; null labels are stored as null, so the
         * matching button ends up hidden.
         */
        fun newInstance(
            message: String,
            image: Int,
            positiveBtnLabel: String?,
            negativeBtnLabel: String?
        ): GenericDialogWithImage {
            val fragment = GenericDialogWithImage()
            val bundle = Bundle().apply {
                putString(MESSAGE_BUNDLE, message)
                putInt(IMAGE_BUNDLE, image)
                putString(POSITIVE_BTN_LABEL_BUNDLE, positiveBtnLabel)
                putString(NEGATIVE_BTN_LABEL_BUNDLE, negativeBtnLabel)
            }
            fragment.arguments = bundle
            return fragment
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // attachToParent is false because the dialog framework adds the returned root view itself.
        binding = DataBindingUtil.inflate(
            inflater,
            R.layout.generic_dialog_with_image,
            container,
            false
        )
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Exposes this fragment to the layout as its `dialog` binding variable; binding is already
        // set because onCreateView runs before this.
        binding.dialog = this
    }

    override fun onStart() {
        super.onStart()
        if (dialog != null) {
            // Done in onStart because the dialog window exists by then; the width stretches across
            // the screen and the height follows the content.
            dialog!!.window!!.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        }
    }

    fun onCancelClick() {
        // Unlike dismiss(), this does not throw if the fragment state was already saved.
        dismissAllowingStateLoss()
    }

    fun onDownloadBookClick() {
        // Leaves the dialog open; closing it on the positive path is left to the listener.
        listener?.onPositiveButtonClick()
    }

    fun getImageViewResource(): Drawable? {
        // Null when the fragment is not attached to a context.
        return context?.getDrawable(imageResource)
    }

    fun getBoydMessage(): Spanned {
        // API 24 and later take the mode flag; older releases only have the single-argument
        // overload.
        return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            Html.fromHtml(message, Html.FROM_HTML_MODE_LEGACY)
        } else {
            Html.fromHtml(message)
        }
    }

    fun getPositiveBtnVisibility(): Boolean {
        // Hidden when the label is null, empty or whitespace only, e.g. "  ".
        return !positiveBtnLabel.isNullOrBlank()
    }

    fun getNegativeBtnVisibility(): Boolean {
        return !negativeBtnLabel.isNullOrBlank()
    }

}
