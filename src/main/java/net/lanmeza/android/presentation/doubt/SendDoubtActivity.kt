/*
 * Runs a screen for writing either a doubt or a comment for the item in `anchorID`, with at most
 * one image taken from the camera or picked from the device. The caller builds the launch intent
 * with `buildIntent`, and `onCreate` reads `sendingType` from it to set up the screen. An attached
 * image goes through `onActivityResult`, which stores a local file path in `imagePath` and shows a
 * thumbnail. `sendDoubt` checks the text length and sends through `DoubtViewModel`, or hands the
 * data to an offline dialog when there is no connection. The observers registered in `onUserReady`
 * turn view-model events into a progress dialog, an error toast, or a result followed by
 * `finish()`.
 */
package net.lanmeza.android.presentation.doubt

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
import android.os.Build
import android.os.Bundle
import android.os.Environment
import android.provider.MediaStore
import android.text.Editable
import android.text.TextWatcher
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
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import androidx.core.content.FileProvider
import androidx.lifecycle.Observer

import io.reactivex.rxkotlin.addTo

import java.io.File
import java.io.FileOutputStream
import java.text.SimpleDateFormat
import java.util.Date
import java.util.HashMap
import java.util.Locale

import net.lanmeza.android.R
import net.lanmeza.android.domain.base.Event
import net.lanmeza.android.domain.doubt.model.Comment
import net.lanmeza.android.domain.doubt.model.Doubt
import net.lanmeza.android.log.LanmezaLogController
import net.lanmeza.android.presentation.base.BaseActivity
import net.lanmeza.android.presentation.base.CustomDialogFragment
import net.lanmeza.android.presentation.base.ImageActivity
import net.lanmeza.android.presentation.base.hideSoftKeyboard
import net.lanmeza.android.presentation.base.isConnected
import net.lanmeza.android.presentation.base.isEmpty
import net.lanmeza.android.presentation.base.showProgressDialog
import net.lanmeza.android.presentation.base.ui.ScalingUtilities

import org.koin.android.viewmodel.ext.android.viewModel

import timber.log.Timber

open class SendDoubtActivity : BaseActivity() {

    companion object {
        /**
         * `COMMENT` (1) and `DOUBT` (20) equal the minimum text lengths, but `afterTextChanged`
         * and `sendDoubt` write those numbers as literals instead of using these constants.
         */
        const val COMMENT = 1
        const val DOUBT = 20
        const val SENDING_TYPE_DOUBT = 0
        const val SENDING_TYPE_COMMENT = 1
        const val SEND_DOUBT_CODE = 1002
        const val EXTRA_ANCHOR_ID = "extraAnchorId"
        const val EXTRA_SENDIND_TYPE = "sendingType"
        const val DOUBT_ID = "doubtId"

        /**
         * `REQUEST_CAMERA` and `SELECT_FILE` are used both as activity request codes and as
         * runtime permission request codes, so `onActivityResult` and `onRequestPermissionsResult`
         * switch on the same values.
         */
        protected const val REQUEST_CAMERA = 2
        protected const val SELECT_FILE = 5
        /**
         * These two values only choose the branch and file extension in `getOutputMediaFile`; any
         * other value makes it return null.
         */
        protected const val MEDIA_TYPE_IMAGE = 3
        protected const val MEDIA_TYPE_VIDEO = 4


        /**
         * Returns a timestamped file in the app-specific "LanmezaApp" folder under external files,
         * or null when the folder cannot be created or the type is neither image nor video. Two
         * calls within the same second give the same name, e.g. IMG_20240101_120000.jpg.
         */
        private fun getOutputMediaFile(type: Int = MEDIA_TYPE_IMAGE, context: Context): File? =
            File(
                context.getExternalFilesDir(
                    if (type == MEDIA_TYPE_VIDEO) {
                        Environment.DIRECTORY_MOVIES ?: Environment.DIRECTORY_PICTURES
                    } else {
                        Environment.DIRECTORY_PICTURES

                    }
                ), "LanmezaApp"
            ).apply {
                if (!exists() && !mkdirs()) {
                    Timber.tag("MyCameraApp").d("failed to create directory")
                    return null
                }
            }.let {
                val timeStamp = SimpleDateFormat(
                    "yyyyMMdd_HHmmss", Locale.getDefault()
                ).format(Date())
                when (type) {
                    MEDIA_TYPE_IMAGE -> File("${it.path}${File.separator}IMG_$timeStamp.jpg")
                    MEDIA_TYPE_VIDEO -> File("${it.path}${File.separator}VID_$timeStamp.mp4")
                    else -> null
                }
            }

        /**
         * Builds the launch intent; `onCreate` reads the anchor id and sending type back out of
         * it.
         */
        fun buildIntent(context: Context, anchorID: Int, sendingType: Int, title: String) =
            Intent(context, SendDoubtActivity::class.java).apply {
                putExtra(EXTRA_ANCHOR_ID, anchorID)
                putExtra(EXTRA_SENDIND_TYPE, sendingType)
                putExtra("toolbarTitle", title)
            }
    }

    private val viewModel by viewModel<DoubtViewModel>()
    private val textTitle by lazy { findViewById<TextView>(R.id.textTitle) }
    private val textBody by lazy { findViewById<EditText>(R.id.textBody) }
    private val buttonSend by lazy { findViewById<ImageButton>(R.id.buttonSend) }
    private val buttonBack by lazy { findViewById<ImageButton>(R.id.buttonBack) }
    private val buttonAttach by lazy { findViewById<ImageButton>(R.id.buttonAttach) }
    private val attachmentLayout by lazy { findViewById<LinearLayout>(R.id.attachmentLayout) }
    private val attachmentImage by lazy { findViewById<ImageView>(R.id.attachmentImage) }
    private val textSubtitle by lazy { findViewById<TextView>(R.id.textSubtitle) }

    /**
     * Created on the first access, which is the first `Loading` event, and then shared by both
     * event handlers, so `show` and `dismiss` always act on this one dialog.
     */
    private val progressDialog by lazy {
        showProgressDialog(getString(R.string.message_progress))
    }

    /**
     * Sent to every view-model call; when a comment is sent, it is also logged under the key
     * `doubt_id`.
     */
    private var anchorID: Int = 0
    private var sendingType = SENDING_TYPE_DOUBT
    /**
     * An empty string means there is no attachment. `sendDoubt` skips resizing in that case, and
     * `showPopup` resets the field back to empty.
     */
    private var imagePath = ""
    /**
     * Set by `cameraIntent` before the camera opens and read in `onActivityResult`; it holds a
     * `file:` URI, not the content URI handed to the camera.
     */
    private var fileUri: Uri? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_send_doubt)
        anchorID = intent.getIntExtra(EXTRA_ANCHOR_ID, 0)
        // The default of 0 equals `SENDING_TYPE_DOUBT`, so an intent without this extra opens in
        // doubt mode.
        sendingType = intent.getIntExtra(EXTRA_SENDIND_TYPE, 0)

        textBody.clearFocus()

        // Doubt mode also shows the subtitle. Comment mode leaves the subtitle as the layout sets
        // it.
        if (sendingType == SENDING_TYPE_DOUBT) {
            textTitle.text = getString(R.string.doubt)
            textBody.setHint(R.string.write_your_doubt)
            textSubtitle.visibility = View.VISIBLE
        } else {
            textTitle.text = getString(R.string.new_comment)
            textBody.setHint(R.string.write_your_comment)
        }

        // Only changes the send button's background to show whether the text is long enough. A
        // doubt needs 20 characters, so 19 shows the disabled look; a comment needs 1. Clicks
        // still reach `sendDoubt`, which checks the length again.
        textBody.addTextChangedListener(object : TextWatcher{
            override fun afterTextChanged(s: Editable) {
                val text = if (sendingType != SENDING_TYPE_COMMENT) 20 else 1
                if(s.length >= text){
                    buttonSend.setBackgroundResource(R.drawable.bt_send)

                }else{
                    buttonSend.setBackgroundResource(R.drawable.bt_send_disabled)

                }
            }

            override fun beforeTextChanged(s: CharSequence, start: Int,
                                           count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence, start: Int,
                                       before: Int, count: Int) {
            }

        })
        buttonBack.setOnClickListener { onBackPressed() }
        buttonAttach.setOnClickListener{ selectImage() }
        buttonSend.setOnClickListener{ sendDoubt() }

        // The attachment area stays hidden until `attachmentImageFile` decodes a thumbnail.
        attachmentLayout.visibility = View.GONE
    }

    override fun onUserReady() {

        // Events from the view model reach the handlers below only after this registration; both
        // observers are tied to this activity's lifecycle.
        viewModel.doubt.observe(this, Observer{  onDoubtEvent(it) })
        viewModel.comment.observe(this, Observer{  onCommentEvent(it) })
    }


    /**
     * `Loading` shows the shared dialog. `Error` dismisses it and leaves the screen open so the
     * user can retry. `Data` always sets `RESULT_OK` and closes the screen.
     */
    private fun onDoubtEvent(event: Event<Doubt>){
        when(event){
            is Event.Loading -> {
                progressDialog.show()
            }
            is Event.Data ->{
                progressDialog.dismiss()
                attachmentImage.setImageBitmap(null)

                // A non-zero id is taken as a created doubt: it is logged and returned to the
                // caller in the `DOUBT_ID` extra. Id 0 returns OK with no data.
                if(event.data.id != 0)
                {
                    val attrs = HashMap<String, Any>()
                    attrs["action"] = "send"
                    attrs["doubt_id"] = event.data.id
                    LanmezaLogController.trackLanmeza("lanmeza:my_doubts_send", attrs)

                    val intent = Intent()
                    intent.putExtra(DOUBT_ID, event.data)
                    setResult(Activity.RESULT_OK, intent)
                } else{
                    setResult(Activity.RESULT_OK)

                }
                finish()
            }
            is Event.Error -> {
                progressDialog.dismiss()
                Toast.makeText(this, R.string.error_try_again, Toast.LENGTH_LONG).show()
                Timber.d(event.error)
            }
        }
    }

    /**
     * Mirrors `onDoubtEvent`, but the returned `Comment` is not used: the log records `anchorID`,
     * and the result carries no extra.
     */
    private fun onCommentEvent(event: Event<Comment>){
        when(event){
            is Event.Loading -> {
                progressDialog.show()
            }
            is Event.Data ->{
                progressDialog.dismiss()
                attachmentImage.setImageBitmap(null)

                val attrs = HashMap<String, Any>()
                attrs["action"] = "send"
                attrs["doubt_id"] = anchorID
                LanmezaLogController.trackLanmeza("lanmeza:my_doubts_comments_send", attrs)

                setResult(Activity.RESULT_OK)
                finish()
            }
            is Event.Error -> {
                progressDialog.dismiss()
                Toast.makeText(this, R.string.error_try_again, Toast.LENGTH_LONG).show()
                Timber.d(event.error)
            }
        }
    }


    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Results other than `RESULT_OK`, such as the user backing out of the camera or picker,
        // are ignored and leave the attachment state unchanged.
        if (resultCode == Activity.RESULT_OK) when (requestCode) {
            REQUEST_CAMERA -> {

                // The camera writes to the file named when the intent was built. For
                // `file:/x/IMG_...jpg`, `it.path` gives `/x/IMG_...jpg`. If `fileUri` is null,
                // nothing is attached.
                fileUri?.let {

                    val path = File(it.path).absolutePath
                    imagePath = path
                    attachmentImageFile(path)
                }
            }
            SELECT_FILE -> {
                var path = ""

                // Below API 29, the gallery URI is turned into a file path. If that fails, `path`
                // stays empty and `attachmentImageFile` still runs with an empty path.
                if (Build.VERSION.SDK_INT < 29) {

                    data?.data?.let {
                        ScalingUtilities.getRealPathFromUri(this, it)?.let { realPath ->
                            path = realPath
                        }
                    }

                    imagePath = path
                    attachmentImageFile(path)

                } else {

                    // From API 29, the URI comes from `ACTION_OPEN_DOCUMENT` in
                    // `launchFilePicker`. Permission on it is kept, and the content is copied into
                    // a cache file whose path is stored.
                    data?.data?.let {
                        this.contentResolver.takePersistableUriPermission(
                            it,

                            (Intent.FLAG_GRANT_READ_URI_PERMISSION or
                                    Intent.FLAG_GRANT_WRITE_URI_PERMISSION)
                        )
                        val realUri = getRealPathFromUriForAndroid10plus(it)

                        path = realUri ?: ""
                        imagePath = path
                        attachmentImageFile(path)
                    }

                }
            }
        }
    }

    /**
     * Copies the content behind `uri` into the external cache directory under the document's
     * display name and returns the copy's absolute path. Only the last path part of the name is
     * used, so `photo.jpg` becomes `<cache>/photo.jpg`. A copy only happens if the resolved parent
     * is the cache directory itself. The method returns null if the stream, cache directory or
     * name is missing, if the check fails, or if any exception is thrown. An existing file with
     * the same name is overwritten.
     */
    private fun getRealPathFromUriForAndroid10plus(uri: Uri): String? {
        return try {
            val inputStream = contentResolver.openInputStream(uri)
            val displayName = ScalingUtilities.getFileName(this@SendDoubtActivity, uri)
            val tempDir = externalCacheDir

            if (inputStream != null && tempDir != null && displayName != null) {
                val tempFile = File(tempDir, File(displayName).name)
                // Comparing canonical paths rejects names that would resolve outside the cache
                // directory. In that case the already open stream is closed by hand, because `use`
                // is never reached.
                if (tempFile.canonicalFile.parentFile == tempDir.canonicalFile) {
                    val fos = FileOutputStream(tempFile)
                    inputStream.use { input ->
                        fos.use { output ->
                            input.copyTo(output)
                        }
                    }
                    tempFile.absolutePath
                } else {
                    inputStream.close()
                    null
                }
            } else {
                null
            }
        } catch (e: Exception) {
            e.printStackTrace()
            null
        }
    }

    /**
     * Answers the requests made in `validPermission`. When permission is granted, the camera or
     * gallery action the user chose is started again; when it is refused, a short toast is shown.
     */
    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<out String>, grantResults: IntArray) {
        when (requestCode) {
            REQUEST_CAMERA -> {
                // Below API 29, the camera request asks for both camera and storage permission, in
                // that order, so both results are checked. From API 29, only the camera permission
                // is asked for.
                if (Build.VERSION.SDK_INT < 29) {
                    if (grantResults.isNotEmpty() && grantResults[0] == PackageManager.PERMISSION_GRANTED
                        && grantResults[1] == PackageManager.PERMISSION_GRANTED) {
                        cameraIntent()
                    } else {
                        Toast.makeText(this, "Permissão para envio de imagem negada", Toast.LENGTH_SHORT).show()
                    }
                } else {
                    if (grantResults.isNotEmpty() && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                        cameraIntent()
                    } else {
                        Toast.makeText(this, "Permissão para envio de imagem negada", Toast.LENGTH_SHORT).show()
                    }
                }

            }

            SELECT_FILE -> {
                if (grantResults.isNotEmpty() && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    galleryIntent()
                } else {
                    Toast.makeText(this,
                        "Permissão para envio de arquivo negada", Toast.LENGTH_SHORT).show()
                }
            }

            else -> {
                super.onRequestPermissionsResult(requestCode, permissions, grantResults)
            }
        }
    }

    /**
     * Leaves at once only when the text is empty and no attachment is shown. Otherwise it asks for
     * confirmation; confirming calls `removeData(anchorID)` and returns `RESULT_CANCELED`, while
     * the negative button keeps the user on the screen.
     */
    override fun onBackPressed() {
        hideSoftKeyboard()
        if (textBody.text.toString().isEmpty() && (attachmentLayout.visibility != View.VISIBLE)) {
            finish()
        } else {
            AlertDialog.Builder(this, R.style.RoundedAlertDialog)
                .setMessage(if(sendingType == SENDING_TYPE_DOUBT) R.string.doubt_cancel_msg else R.string.comment_cancel_msg)
                .setPositiveButton("Sim, descartar") { _, _ ->
                    viewModel.removeData(anchorID)
                    setResult(Activity.RESULT_CANCELED)
                    finish()
                }
                .setNegativeButton("Não") { _, _ -> }
                .show()
        }
    }

    /**
     * Método para envio da dúvida ou do comentário
     */
    private fun sendDoubt(){
        hideSoftKeyboard()
        // Same thresholds as the text watcher: 1 character for a comment and 20 for a doubt.
        val text = if (sendingType == SENDING_TYPE_COMMENT) 1 else 20
        if (textBody.text.length >= text) {
            var resizedFile = ""

            // Resizing runs before the connectivity check, so the offline and online paths both
            // get the resized file path, or an empty string when there is no image.
            if (imagePath != "") {
                resizedFile = ScalingUtilities.decodeFileToSend(this, imagePath)
            }

            // When offline, nothing is sent. The dialog's two streams decide whether the data is
            // saved for later (`insertData`) or dropped (`removeData`). The subscriptions are
            // added to `disposables`, and any exception while the dialog is created or shown is
            // swallowed.
            if (!isConnected()) {
                try {
                    val dlg = CustomDialogFragment.newInstance(CustomDialogFragment.CustomType.DOUBT_OFFLINE, CustomDialogFragment.CustomTheme.TERTIARY, null,sendingType)
                    dlg.notifyInsertData.subscribe{
                        viewModel.insertData(anchorID, textBody.text.toString(), resizedFile, sendingType)
                    }.addTo(disposables)

                    dlg.notifyRemoveData.subscribe{
                        viewModel.removeData(anchorID)
                    }.addTo(disposables)

                    dlg.show(
                        supportFragmentManager,
                        CustomDialogFragment.CustomTag.CONNECTION_OFF_TYPE.tag
                    )
                } catch (e: Exception) {
                }
            } else {
                // When online, the view model is chosen by `sendingType`; the resulting events
                // arrive at `onCommentEvent` or `onDoubtEvent`.
                if(sendingType == SENDING_TYPE_COMMENT){
                    viewModel.sendComment(anchorID, textBody.text.toString(), resizedFile)
                }else{
                    viewModel.sendDoubt(anchorID, textBody.text.toString(), resizedFile)
                }
            }
        } else {

            // Text that is too short shows a mode-specific message in the middle of the screen,
            // and nothing is sent.
            val toast = Toast.makeText(this,
                if (sendingType == SENDING_TYPE_COMMENT)
                    R.string.comment_character_minimun
                else
                    R.string.doubt_character_minimun,
                Toast.LENGTH_LONG)
            toast.setGravity(Gravity.CENTER, 0, 0)
            toast.show()
        }
    }

    /**
     * Used below API 29 once storage permission is granted; the result comes back under
     * `SELECT_FILE` and is resolved with `getRealPathFromUri`.
     */
    private fun galleryIntent() {
        val intent = Intent(Intent.ACTION_GET_CONTENT)
        intent.type = "image/*"
        intent.addCategory(Intent.CATEGORY_OPENABLE)

        val pickIntent = Intent.createChooser(intent, "Selecione um arquivo")
        startActivityForResult(pickIntent, SELECT_FILE)
    }

    /**
     * Used from API 29 with no runtime permission check. Its URI supports the persistable
     * permission taken in `onActivityResult`.
     */
    private fun launchFilePicker() {
        val intent = Intent(Intent.ACTION_OPEN_DOCUMENT)
        intent.addCategory(Intent.CATEGORY_OPENABLE)
        intent.setType("image/*")
        startActivityForResult(intent, SELECT_FILE)
    }

    /**
     * Creates the target file first, then gives the camera a `FileProvider` content URI for it,
     * while keeping a `file:` URI for reading the path later. The authority string must match the
     * provider declared for the app. If the file can't be created or no camera app handles the
     * intent, an error toast is shown instead.
     */
    private fun cameraIntent() {
        val mediaFile = getOutputMediaFile(context = applicationContext)
        if (mediaFile != null) {
            fileUri = Uri.parse("file:" + mediaFile.absolutePath)
            val authorityUri = FileProvider.getUriForFile(
                this,
                "com.evrator.lanmeza.provider", mediaFile
            )

            val cameraIntent = Intent(MediaStore.ACTION_IMAGE_CAPTURE)
            cameraIntent.putExtra(MediaStore.EXTRA_OUTPUT, authorityUri)
            try {
                startActivityForResult(cameraIntent, REQUEST_CAMERA)
            } catch (e: ActivityNotFoundException) {
                Toast.makeText(this, R.string.error_try_again, Toast.LENGTH_SHORT).show()
            }
        }
        else{
            Toast.makeText(this, R.string.error_try_again, Toast.LENGTH_SHORT).show()
        }
    }

    private fun selectImage() {

        // The click handler below matches on these label texts, so a label changed here must also
        // be changed in the `when`.
        val items = arrayOf<CharSequence>("Tirar Foto", "Escolher imagem da Galeria")

        val builder = AlertDialog.Builder(this, R.style.RoundedAlertDialog)
        builder.setTitle("Adicionar Imagem")
        builder.setItems(items) { _, item ->
            when {
                items[item] == "Tirar Foto" ->
                    validPermission(REQUEST_CAMERA)

                items[item] == "Escolher imagem da Galeria" ->
                    validPermission(SELECT_FILE)
            }
        }
        builder.setNegativeButton("Cancelar") { dialog, _ ->
            dialog.dismiss()
        }
        builder.show()
    }

    /**
     * Starts the camera or picker at once if the needed permissions are already granted; otherwise
     * it requests them with the same code, and `onRequestPermissionsResult` continues from there.
     */
    private fun validPermission(itemPermition: Int) {
        when (itemPermition) {
            REQUEST_CAMERA -> {
                if (Build.VERSION.SDK_INT < 29) {
                    if (this@SendDoubtActivity.let {
                            ContextCompat.checkSelfPermission(
                                it,
                                Manifest.permission.CAMERA
                            )
                        } == PackageManager.PERMISSION_GRANTED && this@SendDoubtActivity.let {
                            ContextCompat.checkSelfPermission(
                                it,
                                Manifest.permission.WRITE_EXTERNAL_STORAGE
                            )
                        } == PackageManager.PERMISSION_GRANTED) {

                        cameraIntent()
                    } else {
                        ActivityCompat.requestPermissions(
                            this,
                            arrayOf(Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE), itemPermition
                        )
                    }
                } else {

                    if (this@SendDoubtActivity.let {
                            ContextCompat.checkSelfPermission(
                                it,
                                Manifest.permission.CAMERA
                            )
                        } == PackageManager.PERMISSION_GRANTED ) {
                        cameraIntent()
                    } else {
                        ActivityCompat.requestPermissions(this,
                            arrayOf(Manifest.permission.CAMERA),
                            itemPermition
                        )
                    }

                }
            }

            // The gallery needs storage permission only below API 29; from API 29 the document
            // picker opens directly.
            SELECT_FILE -> {
                if (Build.VERSION.SDK_INT < 29) {

                    if (this@SendDoubtActivity.let {
                            ContextCompat.checkSelfPermission(
                                it, Manifest.permission.WRITE_EXTERNAL_STORAGE
                            )
                        } == PackageManager.PERMISSION_GRANTED) {
                        galleryIntent()
                    } else {
                        ActivityCompat.requestPermissions(this,
                            arrayOf(Manifest.permission.WRITE_EXTERNAL_STORAGE), itemPermition
                        )
                    }

                } else {

                    launchFilePicker()

                }
            }
        }
    }

    /**
     * Decodes the whole file, cuts a 38×38 thumbnail from it, and passes that with the path to
     * `ScalingUtilities.modifyOrientation` for display. If decoding gives no bitmap, the preview
     * stays hidden and the attach button stays enabled. The parameter shadows the `imagePath`
     * field.
     */
    private fun attachmentImageFile(imagePath:String) {

        val source: Bitmap? = ThumbnailUtils
            .extractThumbnail(
                BitmapFactory.decodeFile(imagePath), 38, 38
            )


        if (source != null) {
            attachmentImage.setImageBitmap(
                ScalingUtilities.modifyOrientation(
                    source,
                    imagePath
                )
            )

            // Showing the layout is what makes `onBackPressed` ask for confirmation. Disabling the
            // attach button limits the message to one image until it is deleted in `showPopup`.
            attachmentLayout.visibility = View.VISIBLE
            attachmentImage.setOnClickListener { view -> showPopup(view) }

            buttonAttach.isEnabled = false
            buttonAttach.setColorFilter(
                ContextCompat.getColor(
                    this,
                    R.color.color_grey_light
                )
            )

        }

    }

    /**
     * The popup offers two actions on the thumbnail: delete resets the attachment state set by
     * `attachmentImageFile`, and view opens the full image from `imagePath`.
     */
    private fun showPopup(v: View) {
        val popup = PopupMenu(this,v,Gravity.CENTER_VERTICAL,0, R.style.RoundedPopupMenu)

        popup.menuInflater.inflate(R.menu.menu_image_popup, popup.menu)
        popup.setOnMenuItemClickListener { item ->
            when (item.itemId) {
                R.id.deleteImage -> {
                    // Clearing the path makes `sendDoubt` skip resizing. Hiding the layout lets
                    // `onBackPressed` close without asking if the text is also empty.
                    imagePath = ""
                    attachmentImage.setImageDrawable(null)
                    attachmentLayout.visibility = View.GONE

                    buttonAttach.isEnabled = true
                    buttonAttach.setColorFilter(
                        ContextCompat.getColor(
                            this@SendDoubtActivity,
                            R.color.color_grey_dark
                        )
                    )
                    true
                }
                R.id.viewImage -> {

                    startActivity(ImageActivity.buildIntent(this, imagePath, null))
                    true
                }
                else -> false
            }
        }
        popup.show()
    }

}
