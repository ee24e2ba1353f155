/*
 * Shows a connection-error screen whose title, message and hint flag come from its arguments
 * Bundle, which newInstance fills; its retry button just triggers the host activity's back press.
 */
package br.com.fendavo.bookshelf.presentation.bookshelf.books

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment

import br.com.fendavo.bookshelf.R
import br.com.fendavo.bookshelf.databinding.BookshelfConectionErrorBinding

class BookshelfErrorFragment : Fragment() {

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val binding = DataBindingUtil.inflate<BookshelfConectionErrorBinding>(inflater,
                R.layout.bookshelf_conection_error, container, false)

        // If the fragment is detached, activity is null and the tap does nothing.
        binding.btnTryAgain.setOnClickListener { activity?.onBackPressed() }
        // Missing arguments fall back to no hint and empty texts, so a fragment built without
        // newInstance still renders.
        binding.showHint = arguments?.getBoolean(SHOW_HINT, false) ?: false
        binding.errorTitle = arguments?.getString(TITLE) ?: ""
        binding.errorMessage = arguments?.getString(MESSAGE) ?: ""

        return binding.root
    }

    companion object {
        private const val SHOW_HINT = "showHint"
        private const val TITLE = "title"
        private const val MESSAGE = "message"


        /**
         * The keys are private, so this is the only path that fills the arguments the view reads.
         */
        fun newInstance(showHint: Boolean, title: String, message: String) : BookshelfErrorFragment {
            return BookshelfErrorFragment().apply {
                arguments = Bundle().apply {
                    putBoolean(SHOW_HINT, showHint)
                    putString(TITLE, title)
                    putString(MESSAGE, message)
                }
            }
        }
    }
}
