/*
 * Shows an explanatory page whose note text gets an inline tag icon: the layout is inflated in
 * onCreateView, and onViewCreated swaps a placeholder character in a string resource for a
 * drawable image span.
 */
package br.com.fendavo.bookshelf.presentation.bookshelf.books.help

import android.os.Bundle
import android.text.Spannable
import android.text.SpannableString
import android.text.style.DynamicDrawableSpan
import android.text.style.ImageSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment

import br.com.fendavo.bookshelf.R
import br.com.fendavo.bookshelf.databinding.KnowMoreBookVersionsBinding

class KnowMoreFragment : Fragment() {
    private lateinit var binding: KnowMoreBookVersionsBinding

    companion object {
        fun newInstance(): KnowMoreFragment {
            return KnowMoreFragment()
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        super.onCreateView(inflater, container, savedInstanceState)
        // Inflated with no parent and not attached; the fragment manager adds the returned root to
        // the container.
        binding = DataBindingUtil.inflate(inflater, R.layout.know_more_book_versions, null, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        context?.let { ctx ->
            // Replaces the "@" placeholder in the text with the epub tag icon
            val tagEpub = ImageSpan(ctx, R.drawable.ic_epub_tag_nobg, DynamicDrawableSpan.ALIGN_BOTTOM)
            val spannableString = SpannableString(resources.getString(R.string.km_epub_obs))
            // Only the first "@" is replaced, since the span covers that one character from its
            // index to index + 1, so the string resource must contain one. EXCLUSIVE_EXCLUSIVE
            // keeps text inserted at either edge out of the span.
            spannableString.setSpan(tagEpub, spannableString.indexOf("@"), spannableString.indexOf("@") + 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
            binding.txvKmEpubObs.text = spannableString

        }
    }

}
