/*
 * Lets the user write either a new support ticket or a comment on an existing ticket, optionally
 * with one image from the camera or the gallery, and passes it to TicketViewModel for sending. The
 * launching intent from buildIntent supplies the ticket id, sending type, title, categories and
 * tags. onCreate reads these and switches the form between ticket mode, where the subject and
 * category fields are visible, and comment mode. An attachment goes through selectImage,
 * validPermission, the camera or gallery intent and then onActivityResult, which stores imagePath
 * and shows a thumbnail. The view model's LiveData, observed from onUserReady, drives the progress
 * dialog and the field errors, and finishes the activity with RESULT_OK on success.
 */
package net.lanmeza.android.presentation.support.ticket

import android.Manifest
import android.app.Activity
import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.media.ThumbnailUtils
import android.net.Uri
import android.os.Bundle
import android.os.Environment
import android.provider.MediaStore
import android.view.Gravity
import android.view.View
import android.widget.EditText
import android.widget.ImageButton
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import android.widget.Toast

import androidx.appcompat.app.AlertDialog
import androidx.appcompat.widget.PopupMenu
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import androidx.core.content.FileProvider

import io.reactivex.rxkotlin.addTo

import java.io.File
import java.io.Serializable
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

import net.lanmeza.android.R
import net.lanmeza.android.domain.base.Event
import net.lanmeza.android.domain.filter.model.Filter
import net.lanmeza.android.domain.filter.model.FilterOption
import net.lanmeza.android.domain.support.SupportError
import net.lanmeza.android.domain.support.model.Comment
import net.lanmeza.android.domain.support.model.Ticket
import net.lanmeza.android.domain.support.model.TicketCategory
import net.lanmeza.android.presentation.base.BaseActivity
import net.lanmeza.android.presentation.base.ImageActivity
import net.lanmeza.android.presentation.base.ui.ScalingUtilities
import net.lanmeza.android.presentation.base.getMessageCode
import net.lanmeza.android.presentation.base.hideSoftKeyboard
import net.lanmeza.android.presentation.base.isEmpty
import net.lanmeza.android.presentation.base.showAlertDialog
import net.lanmeza.android.presentation.base.showProgressDialog
import net.lanmeza.android.presentation.base.showSnackBar
import net.lanmeza.android.presentation.filter.SelectFilterDialog

import org.koin.android.viewmodel.ext.android.getViewModel

import timber.log.Timber

open class SendTicketActivity: BaseActivity() {

    /**
     * Resolved through Koin on first access, so no view model exists until onUserReady or
     * sendTicket touches it.
     */
    private val viewModel: TicketViewModel by lazy { getViewModel<TicketViewModel>() }

    /**
     * All views are looked up lazily, so none of them may be read before setContentView runs in
     * onCreate.
     */
    private val textTitle: TextView by lazy { findViewById<TextView>(R.id.textTitle)}
    private val subject: EditText by lazy { findViewById<EditText>(R.id.subject) }
    private val textBody: EditText by lazy { findViewById<EditText>(R.id.textBody) }

    private val buttonSend: ImageButton by lazy { findViewById<ImageButton>(R.id.buttonSend) }
    private val buttonBack: ImageButton by lazy { findViewById<ImageButton>(R.id.buttonBack) }

    private val buttonAttach: ImageButton by lazy { findViewById<ImageButton>(R.id.buttonAttach) }

    private val attachmentLayout: LinearLayout by lazy { findViewById<LinearLayout>(R.id.attachmentLayout) }

    private val attachmentImage: ImageView by lazy { findViewById<ImageView>(R.id.attachmentImage) }

    private val ticketCategoryFilterLayout: ConstraintLayout by lazy { findViewById<ConstraintLayout>(R.id.ticket_category_filter_layout) }
    private val filterText: TextView by lazy{ findViewById<TextView>(R.id.filter_text) }

    /**
     * Used only in comment mode, as the ticket the comment belongs to; it is 0 when the extra is
     * absent.
     */
    private var ticketID: Long = 0
    /**
     * Holds SENDING_TYPE_TICKET or SENDING_TYPE_COMMENT. It selects both the form layout in
     * onCreate and the call made in sendTicket.
     */
    private var sendingType = 0

    /**
     * A file: Uri for the camera's output file, set in cameraIntent before the camera starts.
     * onActivityResult reads the photo's path from it rather than from the result intent.
     */
    private var fileUri: Uri? = null
    /**
     * An empty string means no attachment. sendTicket, the preview popup and the delete action all
     * depend on this convention.
     */
    private var imagePath = ""

    /**
     * An empty string means no category was chosen; only showFilterDialog changes it.
     */
    private var categoryId = ""
    private var categoriesList = emptyList<TicketCategory>()

    private var tagList = emptyList<String>()
    /**
     * Filled once in onCreate from categoriesList and reused each time the category dialog opens.
     */
    private val filterOption = arrayListOf<FilterOption>()

    /**
     * Created on first access and then reused by every show and dismiss call, so loading, success
     * and error all act on the same dialog.
     */
    private val progressDialog by lazy { showProgressDialog(getString(R.string.message_progress)) }

    companion object {
        /**
         * Key for the Ticket placed in the result intent by onTicketEvent; the EXTRA_ keys below
         * are read in onCreate.
         */
        const val TICKET_ID = "ticketId"
        const val EXTRA_TICKET_ID = "extraTicketId"
        const val EXTRA_SENDIND_TYPE = "sendingType"
        const val SENDING_TYPE_TICKET = 0
        const val SENDING_TYPE_COMMENT = 1
        const val TAG_LIST = "tagList"
        const val CATEGORY_LIST = "categoryList"
        const val SEND_TICKET_CODE = 1002

        /**
         * Both lists are cast to Serializable so they can travel as extras, and onCreate casts
         * them back. The default empty lists let comment-mode callers leave them out.
         */
        fun buildIntent(
                context: Context,
                ticketID: Long,
                sendingType: Int,
                title: String,
                listCategories: List<TicketCategory> = emptyList(),
                listTag: List<String> = emptyList()
        ): Intent {
            val intent = Intent(context, SendTicketActivity::class.java)
            intent.putExtra(EXTRA_TICKET_ID, ticketID)
            intent.putExtra(EXTRA_SENDIND_TYPE, sendingType)
            intent.putExtra("toolbarTitle", title)
            intent.putExtra(CATEGORY_LIST, listCategories as Serializable)
            intent.putExtra(TAG_LIST, listTag as Serializable)
            return intent
        }

        /**
         * REQUEST_CAMERA and SELECT_FILE are used both as activity request codes and as permission
         * request codes. The MEDIA_TYPE values only choose the folder and the file name pattern.
         */
        protected const val REQUEST_CAMERA = 2
        protected const val SELECT_FILE = 5
        protected const val MEDIA_TYPE_IMAGE = 3
        protected const val MEDIA_TYPE_VIDEO = 4

        /**
         * Builds a timestamped path inside the app's external files directory; it does not create
         * the file. Returns null when the folder cannot be created, and also for a type other than
         * image or video, since mediaFile then stays null.
         */
        private fun getOutputMediaFile(
                type: Int = MEDIA_TYPE_IMAGE,
                context: Context
        ): File? { // To be safe, you should check that the SDCard is mounted
// using Environment.getExternalStorageState() before doing this.
            val mediaStorageDir: String =
                    when (type){
                        MEDIA_TYPE_IMAGE -> Environment.DIRECTORY_PICTURES
                        MEDIA_TYPE_VIDEO -> Environment.DIRECTORY_MOVIES
                        else -> Environment.DIRECTORY_PICTURES
                    }
            // getExternalFilesDir points into app-specific storage, which the app can write to
            // without holding a storage permission.
            val media =  context.getExternalFilesDir(mediaStorageDir)
            val mediaStorageDirFull = File(media, "LanmezaApp")

            // Create the storage directory if it does not exist
            if (!mediaStorageDirFull.exists()) {
                if (!mediaStorageDirFull.mkdirs()) {
                    Timber.tag("MyCameraApp").d("failed to create directory")
                    return null
                }
            }
            // Names take the form IMG_ followed by the yyyyMMdd_HHmmss stamp. They are unique only
            // to the second, so two captures within the same second get the same path.
            val timeStamp = SimpleDateFormat("yyyyMMdd_HHmmss", Locale.getDefault()).format(Date())
            var mediaFile: File? = null
            when(type){
                MEDIA_TYPE_IMAGE -> {
                    mediaFile = File(mediaStorageDirFull.path + File.separator + "IMG_" + timeStamp + ".jpg")
                }
                MEDIA_TYPE_VIDEO -> {
                    mediaFile = File(mediaStorageDirFull.path + File.separator + "VID_" + timeStamp + ".mp4")
                }
            }
            return mediaFile
        }
    }

    /**
     * The app must start this activity through buildIntent, because the unchecked casts of the two
     * list extras expect both extras to be present.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_send_ticket)
        ticketID = intent.getLongExtra(EXTRA_TICKET_ID, 0)
        sendingType = intent.getIntExtra(EXTRA_SENDIND_TYPE, 0)
        tagList = intent.getSerializableExtra(TAG_LIST) as List<String>
        categoriesList = intent.getSerializableExtra(CATEGORY_LIST) as List<TicketCategory>
        // With an empty category list filterOption stays empty. Each category id is turned into a
        // String so it fits FilterOption and, later, categoryId.
        categoriesList.takeIf { it.isNotEmpty() }?.let { list ->
            list.forEach {
                filterOption.add(FilterOption(it.id.toString(), it.label))
            }
        }

        textBody.clearFocus();

        // The information dialog is shown each time onCreate runs in ticket mode, including when
        // the activity is recreated. In comment mode the subject and category views keep the
        // visibility set in the layout.
        when (sendingType) {
            SENDING_TYPE_TICKET -> {
                textTitle.text = getString(R.string.ticket)
                textBody.setHint(R.string.write_your_ticket)
                subject.visibility = View.VISIBLE
                ticketCategoryFilterLayout.visibility = View.VISIBLE
                showAlertDialog(getString(R.string.send_ticket_subtitle), getString(R.string.support_button_ok), null, null)
            }
            else -> {
                textTitle.text = getString(R.string.new_comment)
                textBody.setHint(R.string.write_your_comment)
            }
        }

        buttonBack.setOnClickListener{ onBackPressed() }
        buttonAttach.setOnClickListener { selectImage() }
        // The button is disabled at once so a second tap cannot send twice. onError turns it back
        // on; on success the activity finishes instead.
        buttonSend.setOnClickListener {
            it.isEnabled = false
            it.setBackgroundResource(R.drawable.bt_send_disabled)
            sendTicket()
        }
        ticketCategoryFilterLayout.setOnClickListener {
            showFilterDialog()
        }

        // Hidden at start. onBackPressed reads this visibility to decide whether an attachment
        // exists.
        attachmentLayout.visibility = View.GONE

    }

    /**
     * The subscription is added to disposables so it is released along with them. A selection with
     * no option, or with a blank id, resets categoryId to empty and restores the default label.
     * For example, an option with id "7" sets categoryId to "7" and shows that option's name.
     */
    private fun showFilterDialog() {

        SelectFilterDialog().apply {
            getItemClickObservable().subscribe { filter ->
                filter.selectedOption?.takeIf { option -> option.id.isNotBlank() }?.let { option ->
                    categoryId = option.id
                    filterText.text = option.name
                }?: run{
                    categoryId = ""
                    filterText.text = this@SendTicketActivity.getString(R.string.ticket_filter_name)
                }
            }.addTo(disposables)
        }.show(this, Filter("ticket_category", getString(R.string.ticket_filter_name), filterOption), true)

    }

    /**
     * All four observers use the activity as owner, so they stop when it is destroyed. A null
     * loading value counts as false.
     */
    override fun onUserReady() {

        viewModel.loading.observe(this, { onLoading(it ?: false) })
        viewModel.error.observe(this, { onError(it) })
        viewModel.ticket.observe(this, { onTicketEvent(it) })
        viewModel.comment.observe(this, { onCommentEvent(it) })
    }

    /**
     * Only Data events are handled here, because loading and errors arrive through their own
     * LiveData. The returned Ticket goes back to the caller under TICKET_ID.
     */
    private fun onTicketEvent(event: Event<Ticket>) {
        if (event is Event.Data) {
            progressDialog.dismiss()
            attachmentImage.setImageBitmap(null)
            val intent = Intent()
            intent.putExtra(TICKET_ID, event.data)
            setResult(Activity.RESULT_OK, intent)
            finish()
        }
    }

    /**
     * A comment result carries no data, only RESULT_OK.
     */
    private fun onCommentEvent(event: Event<Comment>) {
        if (event is Event.Data) {
            progressDialog.dismiss()
            attachmentImage.setImageBitmap(null)
            setResult(Activity.RESULT_OK)
            finish()
        }

    }

    private fun onLoading(loading: Boolean) {
        if (loading) {
            progressDialog.show()
        } else {
            progressDialog.dismiss()
        }
    }

    /**
     * The send button is restored even when error is null. The message is the cause's message if
     * it is not blank; otherwise it is the string mapped from the error type by getMessageCode.
     * For example, a cause with the message "timeout" is shown as is, while a missing cause gives
     * the mapped resource text.
     */
    private fun onError(error: Event.Error?) {
        progressDialog.dismiss()
        buttonSend.isEnabled = true
        buttonSend.setBackgroundResource(R.drawable.bt_send)
        error?.let {
            val message = it.error.cause?.takeIf { cause -> !cause.message.isNullOrBlank() }?.let { cause ->
                cause.message ?: getString(getMessageCode(it.error.type))
            } ?: getString(getMessageCode(it.error.type))
            // The four validation errors are shown on their fields. Any other type is shown in a
            // red snackbar on formLayout.
            when (it.error.type) {
                SupportError.EMPTY_SUBJECT -> {
                    subject?.error = message
                }
                SupportError.EMPTY_COMMENT -> {
                    val description = when (sendingType) {
                        SENDING_TYPE_TICKET -> R.string.write_your_ticket
                        else -> R.string.write_your_comment
                    }
                    // The message is used as a format string, and the hint for the current mode is
                    // its argument. If the message has a %s placeholder the hint fills it; if not,
                    // String.format ignores the extra argument.
                    textBody?.error = String.format(message, getString(description))
                }
                SupportError.MIN_LENGTH_SUBJECT -> {
                    subject?.error = message
                }
                SupportError.MIN_LENGTH_COMMENT -> {
                    textBody?.error = message
                }
                else -> {
                    val formLayout = findViewById<View>(R.id.formLayout)
                    showSnackBar(formLayout, message, R.color.color_red_light)
                }
            }
            Timber.d(it.error)
        }
    }

    override fun onActivityResult(
            requestCode: Int,
            resultCode: Int,
            data: Intent?
    ) {
        super.onActivityResult(requestCode, resultCode, data)
        // A cancelled camera or gallery leaves the earlier attachment state unchanged.
        if (resultCode == Activity.RESULT_OK) {
            when (requestCode) {
                REQUEST_CAMERA -> {
                    fileUri?.let { fileUriNotNull ->
                        val picturePath = File(fileUriNotNull.path!!).absolutePath
                        imagePath = picturePath
                        attachmentImageFile(picturePath)
                    }
                }
                SELECT_FILE -> {
                    // The content Uri is resolved to a file path through ScalingUtilities. If the
                    // result has no data, the path is empty, decoding fails and no preview
                    // appears.
                    val picturePath = data?.data?.let { ScalingUtilities.getRealPathFromUri(this, it) } ?: ""
                    imagePath = picturePath
                    attachmentImageFile(picturePath)
                }
            }
        }
    }

    override fun onRequestPermissionsResult(
            requestCode: Int,
            permissions: Array<out String>,
            grantResults: IntArray
    ) {
        when (requestCode) {
            REQUEST_CAMERA -> {
                // Camera mode asks for camera and storage permissions together, in that order; only
                // the camera's has to be granted, as the photo goes to the app's own folder.
                if (grantResults.isNotEmpty()
                        && grantResults[0] == PackageManager.PERMISSION_GRANTED
                ) {
                    cameraIntent()
                } else {
                    Toast.makeText(
                            this,
                            "Permissão para envio de imagem negada",
                            Toast.LENGTH_SHORT
                    ).show()
                }
            }
            // Gallery mode asks for a single permission, so index 0 is that permission's result.
            SELECT_FILE -> {
                if (grantResults.isNotEmpty()
                        && grantResults[0] == PackageManager.PERMISSION_GRANTED
                ) {
                    galleryIntent()
                } else {
                    Toast.makeText(
                            this,
                            "Permissão para envio de arquivo negada",
                            Toast.LENGTH_SHORT
                    ).show()
                }
            }
            else -> super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        }
    }

    override fun onBackPressed() {
        hideSoftKeyboard()
        // The discard prompt appears only when the body has text or an attachment is shown; a
        // subject alone does not trigger it. The plain finish() below returns the default
        // RESULT_CANCELED.
        if ((!textBody.text.toString().isEmpty()) || attachmentLayout.visibility == View.VISIBLE) {
            AlertDialog.Builder(this, R.style.RoundedAlertDialog).setMessage(
                    when (sendingType) {
                        SENDING_TYPE_TICKET -> R.string.ticket_cancel_msg
                        else -> R.string.comment_cancel_msg
                    }
            )
                    .setPositiveButton("Sim, descartar") { _, _ ->
                        setResult(Activity.RESULT_CANCELED)
                        finish()
                    }
                    .setNegativeButton("Não") { _, _ -> }
                    .show()
        } else {
            finish()
        }

    }

    /**
     * The image is encoded only now, from the file at imagePath. An empty string means no image.
     * The fields are passed exactly as typed, and errors such as EMPTY_SUBJECT are handled in
     * onError.
     */
    private fun sendTicket() {
        hideSoftKeyboard()
        val imageToSend = if (imagePath != "") ScalingUtilities.decodeFileToSend(this, imagePath) else ""
        // Compared with the literal 1, which equals SENDING_TYPE_COMMENT; any other value sends a
        // new ticket with the selected category and the tags from the intent.
        if (sendingType == 1){
            viewModel.sendComment(ticketID, textBody.text.toString(), imageToSend)
        } else{
            viewModel.sendTicket(
                categoryId,
                subject.text.toString(),
                textBody.text.toString(),
                imageToSend,
                tagList
            )
        }
    }

    /**
     * Asks for any openable image; the chosen Uri returns through onActivityResult under
     * SELECT_FILE.
     */
    private fun galleryIntent() {
        val intent = Intent(Intent.ACTION_GET_CONTENT);
        intent.type = "image/*"
        intent.addCategory(Intent.CATEGORY_OPENABLE);

        val intentChooser = Intent.createChooser(intent, "Selecione um arquivo")
        startActivityForResult(intentChooser, SELECT_FILE)
    }

    /**
     * Builds two Uris for the same file. The file: Uri is kept in fileUri to read the local path
     * later. The FileProvider content Uri is handed to the camera app, since Android rejects file:
     * Uris shared with other apps. The authority string must match the provider declared for the
     * app.
     */
    private fun cameraIntent() {
        getOutputMediaFile(context = applicationContext).also {
            if (it != null) {
                fileUri = Uri.parse("file:" + it.absolutePath)
                val photoURI = FileProvider.getUriForFile(this, "com.evrator.lanmeza.provider", it)
                val intentCamera = Intent(MediaStore.ACTION_IMAGE_CAPTURE)
                intentCamera.putExtra(MediaStore.EXTRA_OUTPUT, photoURI)
                try {
                    startActivityForResult(intentCamera, REQUEST_CAMERA)
                } catch (e: ActivityNotFoundException) {
                    Toast.makeText(this, R.string.error_try_again, Toast.LENGTH_SHORT).show()
                }
            } else {
                Toast.makeText(
                        this,
                        R.string.error_try_again,
                        Toast.LENGTH_SHORT
                ).show();
            }
        }
    }

    /**
     * The choice is dispatched by comparing the picked label text, so each label in the options
     * array must stay identical to the string it is checked against.
     */
    private fun selectImage() {
        val options = arrayOf<CharSequence>(
                "Tirar Foto",
                "Escolher imagem da Galeria"
        )
        val builder = AlertDialog.Builder(this,R.style.RoundedAlertDialog)
        builder.setTitle("Adicionar Imagem")
        builder.setItems(
                options
        ) { dialog, item ->
            if (options[item] == "Tirar Foto") {
                validPermission(REQUEST_CAMERA)
            } else if (options[item] == "Escolher imagem da Galeria") {
                validPermission(SELECT_FILE)
            }
        }
        builder.setNegativeButton(
                "Cancelar"
        ) { dialog, _ -> dialog.dismiss() }
        builder.show()
    }

    /**
     * In camera mode both permissions are requested again if either one is missing, and
     * onRequestPermissionsResult then only checks the first result. When all needed permissions
     * are already granted, the matching intent starts at once.
     */
    private fun validPermission(requestCode: Int) {
        when (requestCode) {

            REQUEST_CAMERA -> {
                if (ContextCompat.checkSelfPermission(this, Manifest.permission.CAMERA)
                                != PackageManager.PERMISSION_GRANTED || ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE)
                                != PackageManager.PERMISSION_GRANTED
                ) {
                    ActivityCompat.requestPermissions(this, arrayOf(Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE), requestCode)
                } else {
                    cameraIntent()
                }
            }
            SELECT_FILE -> {
                if (ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE)
                                != PackageManager.PERMISSION_GRANTED
                ) {
                    ActivityCompat.requestPermissions(this, arrayOf(Manifest.permission.WRITE_EXTERNAL_STORAGE), requestCode)
                } else {
                    galleryIntent()
                }
            }
        }
    }

    /**
     * The whole file is decoded and then reduced to a 38 by 38 thumbnail, which extractThumbnail
     * scales and crops to fill. The thumbnail is then rotated by modifyOrientation using the same
     * path. If decoding fails the thumbnail is null and the UI stays unchanged.
     */
    private fun attachmentImageFile(imagePath: String) {
        val thumbImage: Bitmap? =
                ThumbnailUtils.extractThumbnail(
                        BitmapFactory.decodeFile(imagePath),
                        38,
                        38
                )
        thumbImage.also { image ->
            image?.let {
                attachmentImage.setImageBitmap(ScalingUtilities.modifyOrientation(it, imagePath))
                attachmentLayout.visibility = View.VISIBLE
                attachmentImage.setOnClickListener { showPopup(it)}
                // Attaching is disabled so there is only one image at a time; the delete action in
                // showPopup turns it back on.
                buttonAttach.isEnabled = false
                buttonAttach.setColorFilter(ContextCompat.getColor(this, R.color.color_grey_light))
            }
        }
    }

    /**
     * The view action opens the full image from imagePath. The delete action clears imagePath and
     * restores the attach button, so a later sendTicket sends no image.
     */
    private fun showPopup(v: View){
        PopupMenu(this, v, Gravity.CENTER_VERTICAL, 0, R.style.RoundedPopupMenu).apply {
            menuInflater.inflate(R.menu.menu_image_popup, menu)
            setOnMenuItemClickListener {
                when (it.itemId){
                    R.id.viewImage ->{
                        startActivity(ImageActivity.buildIntent(this@SendTicketActivity, imagePath, null))
                        true
                    }

                    R.id.deleteImage ->{
                        imagePath = ""
                        attachmentImage.setImageDrawable(null)
                        attachmentLayout.visibility = View.GONE
                        buttonAttach.isEnabled = true
                        buttonAttach.setColorFilter(ContextCompat.getColor(this@SendTicketActivity, R.color.color_grey_dark))
                        true
                    }

                    else -> false
                }
            }
            show()
        }
    }

}
