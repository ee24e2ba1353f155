/*
 * Shows a help screen for an expired book whose single button hands control back to the host. The
 * host passes an ExpirationHelpInterface to newInstance, onCreateView inflates the data-bound
 * layout and wires the button, and a click calls startAddBookCode on that stored callback.
 */
package br.com.fendavo.bookshelf.presentation.bookshelf.reader.soldebex.fragments

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import br.com.fendavo.bookshelf.R
import br.com.fendavo.bookshelf.databinding.ExpiredBookHelpFragmentBinding
import br.com.fendavo.bookshelf.presentation.bookshelf.reader.ExpirationHelpInterface

class ExpiredBookHelpFragment : Fragment(){

    private lateinit var binding: ExpiredBookHelpFragmentBinding
    /**
     * Assigned only inside newInstance, so instances must come from that factory before the button
     * can be clicked.
     */
    private lateinit var fragmentCommunication: ExpirationHelpInterface


    companion object{

        fun newInstance(fragmentCommunication: ExpirationHelpInterface): ExpiredBookHelpFragment{
            val fragment = ExpiredBookHelpFragment()
            fragment.fragmentCommunication = fragmentCommunication
            return fragment
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // attachToRoot is false because the fragment manager adds the returned root to the
        // container itself.
        binding = DataBindingUtil.inflate(
            inflater,
            R.layout.expired_book_help_fragment,
            container,
            false
        )

        binding.btnAddBook.setOnClickListener {
            fragmentCommunication.startAddBookCode()
        }

        return binding.root
    }
}
