/*
 * A non-cancelable progress dialog that inflates a data-bound layout and sizes its window to that
 * content.
 */
package br.com.fendavo.bookshelf.presentation.dialog.progress

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.DialogFragment
import br.com.fendavo.bookshelf.R
import br.com.fendavo.bookshelf.databinding.ProgressDialogBinding

class CustomProgressDialog : DialogFragment() {

    private lateinit var binding: ProgressDialogBinding

    companion object {
        fun newInstance(): CustomProgressDialog {
            // With isCancelable false, back presses and outside touches do not dismiss the dialog,
            // so the caller must dismiss it when its work ends.
            return CustomProgressDialog().apply {
                isCancelable = false
            }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding =
            DataBindingUtil.inflate(inflater, R.layout.progress_dialog, container, false)

        return binding.root
    }

    /**
     * The window size is set in onStart because the dialog and its window exist by then;
     * WRAP_CONTENT in both directions fits the window to the layout instead of its default size.
     */
    override fun onStart() {
        super.onStart()
        dialog?.let {
            it.window!!.setLayout(
                ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
            )
        }
    }


}
