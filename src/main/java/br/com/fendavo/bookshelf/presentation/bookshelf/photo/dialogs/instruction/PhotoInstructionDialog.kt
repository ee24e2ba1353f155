/*
 * Shows the camera instructions dialog with a "do not show again" checkbox and wires it to a
 * presenter over a per-user preference store. On view creation the presenter is attached and asked
 * for the stored flag. The flag comes back through showCheckBoxConfig into the observable
 * checkedUI. Continue sends the checkbox's current state to be saved, and the presenter then
 * closes the dialog. The preference manager, interactor and presenter are built lazily, in that
 * chain, on first use.
 */
package br.com.fendavo.bookshelf.presentation.bookshelf.photo.dialogs.instruction

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.databinding.ObservableBoolean
import androidx.fragment.app.DialogFragment
import br.com.fendavo.bookshelf.R
import br.com.fendavo.bookshelf.databinding.PagePhotoInstructionBinding
import br.com.fendavo.bookshelf.domain.bookshelf.photo.instruction.PhotoInstructionInteractor
import br.com.fendavo.bookshelf.storage.preferences.PreferencesManager

class PhotoInstructionDialog : DialogFragment(), PhotoInstructionContract.View {

    private lateinit var binding: PagePhotoInstructionBinding
    /**
     * Read from the arguments written by newInstance; it becomes the prefix of the preference
     * store name.
     */
    private val userId by lazy {
        arguments?.getString("userId") ?: ""
    }
    /**
     * ObservableBoolean notifies binding listeners on set, so the UI follows showCheckBoxConfig
     * without rebinding.
     */
    var checkedUI = ObservableBoolean(false)
    private val pref by lazy {
        // The store name is the user id followed by a fixed suffix, e.g. userId "u1" gives
        // "u1photo_camera", so each user keeps a separate flag.
        PreferencesManager(context, userId + "photo_camera")
    }
    private val interactor by lazy {
        PhotoInstructionInteractor(pref)
    }
    private val presenter by lazy {
        PhotoInstructionPresenter(interactor)
    }

    companion object {
        /**
         * Key of the stored flag, used for both reading and writing.
         */
        private const val NOT_SHOW_CAMERA_INSTRUCTIONS = "not_show_camera_instructions"

        fun newInstance(userId: String): PhotoInstructionDialog {
            val bundle = Bundle()
            bundle.putString("userId", userId)
            val instance = PhotoInstructionDialog()
            instance.arguments = bundle
            return instance
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = DataBindingUtil.inflate(
            inflater,
            R.layout.page_photo_instruction,
            container,
            false
        )
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.dialog = this
        // Attached before getConfig so the presenter has a view to report the stored flag to.
        presenter.attachView(this)
        presenter.getConfig(NOT_SHOW_CAMERA_INSTRUCTIONS)
    }

    override fun onStart() {
        super.onStart()
        if (dialog != null) {
            // getDimension returns pixels as a float, truncated by toInt; without a context the
            // width falls back to MATCH_PARENT.
            val width =
                (context?.resources?.getDimension(R.dimen.photo_instructions_dialog_width)?.toInt()
                    ?: ViewGroup.LayoutParams.MATCH_PARENT)
            dialog!!.window!!.setLayout(width, ViewGroup.LayoutParams.WRAP_CONTENT)
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Paired with attachView in onViewCreated, but runs only when the fragment itself is
        // destroyed.
        presenter.detachView()
    }

    fun onContinueClick() {
        // Saves the checkbox's live state rather than checkedUI, so the user's latest toggle is
        // what gets stored.
        presenter.setConfig(binding.notShowAgainCbx.isChecked, NOT_SHOW_CAMERA_INSTRUCTIONS)
    }

    override fun showCheckBoxConfig(checked: Boolean) {
        checkedUI.set(checked)
    }

    override fun closeDialog() {
        // Called by the presenter after setConfig has written the flag.
        dismiss()
    }

    override fun showServerMaintenanceError() {
        TODO("not implemented")
    }
}
