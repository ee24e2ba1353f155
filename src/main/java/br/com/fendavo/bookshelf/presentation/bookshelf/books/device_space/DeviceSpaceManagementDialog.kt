/*
 * Shows a dialog fragment whose layout is data-bound to the fragment itself, so its bindings can
 * call closeDialog, which dismisses it, or openSpaceManagement, which opens the system internal
 * storage settings. The window is resized on every start.
 */
package br.com.fendavo.bookshelf.presentation.bookshelf.books.device_space

import android.content.Intent
import android.os.Bundle
import android.provider.Settings
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.databinding.DataBindingUtil
import androidx.databinding.ObservableBoolean
import androidx.fragment.app.DialogFragment

import br.com.fendavo.bookshelf.R
import br.com.fendavo.bookshelf.databinding.NoSpaceDialogBinding

class DeviceSpaceManagementDialog : DialogFragment() {
    private lateinit var binding: NoSpaceDialogBinding

    /**
     * Starts false and is never changed in this class.
     */
    var checkedUI = ObservableBoolean(false)

    companion object {
        fun newInstance() = DeviceSpaceManagementDialog()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = DataBindingUtil.inflate(inflater, R.layout.no_space_dialog, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // onCreateView has already assigned binding, so the lateinit field is set here.
        binding.view = this
    }

    override fun onStart() {
        super.onStart()
        dialog?.run {
            // The dimension is converted to pixels and truncated by toInt; with no context
            // attached the width falls back to MATCH_PARENT, while the height always wraps
            // content.
            val width = this@DeviceSpaceManagementDialog.context?.resources?.getDimension(R.dimen.photo_instructions_dialog_width)?.toInt()
                ?: ViewGroup.LayoutParams.MATCH_PARENT
            this.window!!.setLayout(width, ViewGroup.LayoutParams.WRAP_CONTENT)
        }
    }

    fun closeDialog() {
        dismiss()
    }

    fun openSpaceManagement() {
        startActivity(Intent(Settings.ACTION_INTERNAL_STORAGE_SETTINGS))
    }

}
