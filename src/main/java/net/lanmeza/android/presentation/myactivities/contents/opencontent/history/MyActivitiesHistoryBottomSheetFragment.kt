/*
 * Shows a bottom sheet whose layout is inflated through data binding, with this fragment passed to
 * the binding as its view variable. The sheet forwards a history tap to the host and then closes.
 * The host is found in onAttach, and only a context that implements BottomSheetHistoryListener
 * becomes the listener. With any other host, the tap just dismisses the sheet.
 */
package net.lanmeza.android.presentation.myactivities.contents.opencontent.history

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.databinding.DataBindingUtil

import com.google.android.material.bottomsheet.BottomSheetDialogFragment

import net.lanmeza.android.R
import net.lanmeza.android.databinding.MyActivitiesBottomSheetHistoryBinding

class MyActivitiesHistoryBottomSheetFragment : BottomSheetDialogFragment() {

    private var listener: BottomSheetHistoryListener? = null
    private lateinit var binding: MyActivitiesBottomSheetHistoryBinding

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = DataBindingUtil.inflate(
            inflater,
            R.layout.my_activities_bottom_sheet_history,
            container,
            false
        )
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.setView(this)
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        if (context is BottomSheetHistoryListener) listener = context
    }

    /**
     * Notifies the listener first and then dismisses, so the host hears about the tap while the
     * sheet is still attached.
     */
    fun onHistoryClick() {
        listener?.onHistoryClick()
        dismiss()
    }
}
