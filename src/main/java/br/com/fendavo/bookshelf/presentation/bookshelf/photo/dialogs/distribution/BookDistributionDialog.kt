/*
 * Shows a dialog that fills the screen width and wraps its content height, with the layout bound
 * to this fragment so it can call onCancelClick and onAddVoucherClick. Cancel closes the dialog.
 * Add-voucher only notifies the listener and leaves the dialog open. newInstance takes no
 * listener, so setListener must be called for add-voucher to reach anyone.
 */
package br.com.fendavo.bookshelf.presentation.bookshelf.photo.dialogs.distribution

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.databinding.DataBindingUtil
import androidx.fragment.app.DialogFragment

import br.com.fendavo.bookshelf.R
import br.com.fendavo.bookshelf.databinding.BookNotDistributedDialogBinding

class BookDistributionDialog : DialogFragment() {

    private var listener: BookNotDistributedInterface? = null
    private lateinit var binding: BookNotDistributedDialogBinding

    companion object {
        fun newInstance(): BookDistributionDialog {
            return BookDistributionDialog()
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = DataBindingUtil.inflate(
            inflater,
            R.layout.book_not_distributed_dialog,
            container,
            false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.dialog =this
    }

    override fun onStart() {
        super.onStart()
        dialog?.let {
            it.window!!.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        }
    }

    fun onCancelClick() {
        // dismissAllowingStateLoss lets the dismissal go through even after the host's state has
        // been saved.
        dismissAllowingStateLoss()
    }

    fun onAddVoucherClick() {
        listener?.onAddVoucherListenerClick()
    }

    fun setListener(listener: BookNotDistributedInterface) {
        this.listener = listener
    }
}
