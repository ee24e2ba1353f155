package br.com.fendavo.bookshelf.presentation.bookshelf.books.help

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment

import br.com.fendavo.bookshelf.R
import br.com.fendavo.bookshelf.databinding.KeepOfflineHelpDialogBinding

/**
 * Class that is linked to the XML fragment show to the user explaining the usage of the "Keep Offline"
 * feature on the BookCard
 **/
class KeepOfflineHelpFragment : Fragment() {

    private lateinit var binding: KeepOfflineHelpDialogBinding

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // Inflated with no parent, so the root is not attached and its layout params are not
        // resolved against the container.
        binding = DataBindingUtil.inflate(inflater, R.layout.keep_offline_help_dialog, null, false)
        return binding.root
    }
}
