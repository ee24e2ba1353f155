/*
 * Shows a dialog pinned to the top of the screen, with a student-mode switch and a book-info row,
 * and reports each choice to a MobyProfileListener before closing. newInstance sets the initial
 * switch state, whether student mode is hidden, and the listener as plain fields. onViewCreated
 * then copies these fields into the binding and wires the handlers. onStart sizes the window once
 * the dialog exists.
 */
package net.lanmeza.android.presentation.bookshelf.moby.profile

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.DialogFragment
import net.lanmeza.android.R
import net.lanmeza.android.databinding.DialogMobyConfigBinding

class MobyProfileSelectionDialog : DialogFragment() {

    private var studentProfileEnabled = false
    private var hideStudentMode = false
    private var listener: MobyProfileListener? = null

    private lateinit var binding: DialogMobyConfigBinding

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val layoutInflaterAndroid = LayoutInflater.from(context)
        binding = DataBindingUtil.inflate(layoutInflaterAndroid, R.layout.dialog_moby_config, null, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding.hideStudentMode = hideStudentMode
        // The switch is set before its change listener is attached, so showing the initial state
        // neither fires a callback nor dismisses the dialog.
        if (studentProfileEnabled) {
            binding.studentModeSwitch.isChecked = true
        }

        // Every toggle reports the new checked state and closes the dialog at once, so one opening
        // yields at most one choice.
        binding.studentModeSwitch.setOnCheckedChangeListener { _, isChecked ->
            listener?.onStudentModeSelected(isChecked)
            dismiss()
        }

        binding.bookInfoLayout.setOnClickListener{
            listener?.onBookInfoSelected()
            dismiss()
        }
    }

    override fun onStart() {
        super.onStart()
        dialog?.let {
            // A transparent window background keeps the default dialog frame from showing around
            // the inflated layout.
            it.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            it.window?.setGravity(Gravity.TOP)
            // Uses the dimension resource, truncated to whole pixels, and falls back to full width
            // when no context is attached.
            val width = context?.resources?.getDimension(R.dimen.reader_config_dialog_width)?.toInt() ?: WindowManager.LayoutParams.MATCH_PARENT
            it.window!!.setLayout(width, WindowManager.LayoutParams.WRAP_CONTENT)
        }
    }

    companion object {
        fun newInstance(studentProfileEnabled: Boolean = false, hideStudentMode: Boolean = false, profileListener : MobyProfileListener): MobyProfileSelectionDialog {
            val dialog = MobyProfileSelectionDialog()
            dialog.studentProfileEnabled = studentProfileEnabled
            dialog.listener = profileListener
            dialog.hideStudentMode = hideStudentMode
            return dialog
        }
    }
}
