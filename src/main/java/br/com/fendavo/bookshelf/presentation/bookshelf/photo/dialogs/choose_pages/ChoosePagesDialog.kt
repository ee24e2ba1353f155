/*
 * Shows a full-screen list of Book pages taken from the fragment arguments and reports the one the
 * user taps. newInstance stores the list under the "book" key and sets the outside listener.
 * onViewCreated then builds the adapter with this dialog as the row listener. Each row tap arrives
 * as an index, which onPageSelected maps back to the Book before passing it on, and close just
 * dismisses the dialog.
 */
package br.com.fendavo.bookshelf.presentation.bookshelf.photo.dialogs.choose_pages

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.databinding.DataBindingUtil
import androidx.fragment.app.DialogFragment
import androidx.recyclerview.widget.LinearLayoutManager

import br.com.fendavo.bookshelf.R
import br.com.fendavo.bookshelf.databinding.ChoosePagesDialogBinding
import br.com.fendavo.bookshelf.domain.model.distribuidor.Book

class ChoosePagesDialog : DialogFragment(), ChoosePageItemInterface {

    private lateinit var binding: ChoosePagesDialogBinding
    private var listener: ChoosePagesInterface? = null
    private var adapter: ChoosePageAdapter? = null

    /**
     * Read once, on first use, from the "book" argument that newInstance writes; the first access
     * is in setupViews, after arguments exist.
     */
    private val pages by lazy {
        arguments?.getSerializable("book") as List<Book>
    }

    companion object {

        fun newInstance(
            books:List<Book>,
            listener: ChoosePagesInterface
        ): ChoosePagesDialog {
            return ChoosePagesDialog().apply {
                arguments = Bundle().apply {
                    // Bundle stores only Serializable values, so the list is cast to ArrayList,
                    // and the caller's list must really be one.
                    putSerializable("book", books as ArrayList<Book>)
                }

                setListener(listener)
            }
        }

    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = DataBindingUtil.inflate(
            inflater,
            R.layout.choose_pages_dialog,
            container,
            false
        )

        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.dialog = this
        setupViews()
    }

    override fun onStart() {
        super.onStart()
        dialog?.let {
            it.window!!.setLayout(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT
            )
        }
    }

    private fun setListener(listener: ChoosePagesInterface) {
        this.listener = listener
    }

    private fun setupViews() {
        adapter = ChoosePageAdapter(pages, this)
        binding.pagesRv.apply {
            layoutManager = LinearLayoutManager(this@ChoosePagesDialog.context)
            adapter = this@ChoosePagesDialog.adapter
        }
    }

    override fun onPageSelected(index: Int) {
        // The index is the row's adapter position over this same pages list, so it selects the
        // tapped Book.
        listener?.onPageSelected(pages[index])
    }

    fun close() {
        dismiss()
    }

}
