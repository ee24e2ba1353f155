/*
 * Alert dialog that shows a message taken from its arguments and closes the host activity when OK
 * is tapped.
 */
package br.com.fendavo.bookshelf.presentation.bookshelf.photo.camera

import android.app.Dialog
import android.os.Bundle
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.DialogFragment
import kotlin.jvm.JvmStatic

class ErrorDialog : DialogFragment() {

    /**
     * The non-null assertion throws if the dialog is built while detached from a context.
     */
    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog =
        context!!.let {
            AlertDialog.Builder(it)
                .setMessage(arguments?.getString(ARG_MESSAGE))
                .setPositiveButton(android.R.string.ok) { _, _ -> activity?.finish() }
                .create()
        }
    companion object {

        @JvmStatic
        private val ARG_MESSAGE = "message"

        @JvmStatic
        fun newInstance(message: String): ErrorDialog = ErrorDialog().apply {
            // The message is kept in the fragment arguments, so it is restored when the dialog is
            // recreated.
            arguments = Bundle().apply { putString(ARG_MESSAGE, message) }
        }
    }
}
