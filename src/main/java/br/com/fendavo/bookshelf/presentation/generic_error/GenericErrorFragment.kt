/*
 * Shows an error screen whose title and message come from the arguments set in newInstance, and
 * passes the retry tap to an optional listener. The inflated layout is bound to the fragment
 * itself, so its expressions read errorTitle and errorMessage and call onTryAgainClick. The
 * listener is a plain field, so a fragment the system recreates has none until setListener is
 * called again.
 */
package br.com.fendavo.bookshelf.presentation.generic_error

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.databinding.ObservableField
import androidx.fragment.app.Fragment
import br.com.fendavo.bookshelf.R
import br.com.fendavo.bookshelf.databinding.ErrorFragmentBinding

class GenericErrorFragment : Fragment() {
    private var listener: GenericErrorInterface? = null

    /**
     * Built on first access from the arguments, and a missing argument or bundle yields an empty
     * string.
     */
    val errorTitle: ObservableField<String> by lazy {
        ObservableField<String>(arguments?.getString(TITLE) ?: "")
    }

    val errorMessage: ObservableField<String> by lazy {
        ObservableField<String>(arguments?.getString(MESSAGE) ?: "")
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val binding: ErrorFragmentBinding =
            DataBindingUtil.inflate(inflater, R.layout.error_fragment, container, false)
        // Exposes this fragment to the layout's binding expressions.
        binding.view = this
        return binding.root
    }

    fun setListener(listener: GenericErrorInterface?) {
        this.listener = listener
    }

    fun onTryAgainClick() {
        // Does nothing while no listener is set.
        listener?.onTryAgainClick()
    }

    companion object {
        private const val TITLE: String = "title"
        private const val MESSAGE: String = "message"
        fun newInstance(title: String = "", message: String = ""): GenericErrorFragment {
            val args = Bundle()
            args.putString(TITLE, title)
            args.putString(MESSAGE, message)
            val fragment = GenericErrorFragment()
            fragment.arguments = args
            return fragment
        }
    }
}
