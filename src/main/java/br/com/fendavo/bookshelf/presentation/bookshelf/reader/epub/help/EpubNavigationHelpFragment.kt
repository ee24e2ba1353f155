/*
 * Static second help page: inflates the navigation help layout through data binding without
 * attaching it to the container, then returns its root. It keeps no binding reference and has no
 * behaviour of its own.
 */
package br.com.fendavo.bookshelf.presentation.bookshelf.reader.epub.help

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment

import br.com.fendavo.bookshelf.R
import br.com.fendavo.bookshelf.databinding.EpubNavigationHelpFragmentBinding

class EpubNavigationHelpFragment : Fragment() {
    public override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return DataBindingUtil.inflate<EpubNavigationHelpFragmentBinding>(inflater, R.layout.epub_navigation_help_fragment, container, false).root
    }
}
