/*
 * Handles file uploads requested by a template page in a WebView, and shows its fullscreen videos.
 * When the page asks for a file, CustomWebChromeClient stores the WebView's callback and calls
 * openFilePickerOptions, which copies it into mFilePathCallback and offers a camera or a file
 * chooser. The camera path asks for the CAMERA permission and then WRITE_EXTERNAL_STORAGE through
 * onRequestPermissionsResult. startCamera then creates an empty JPEG under filesDir/maestro_tmp
 * and launches the capture. Cancels, denials and failed launches answer the callback with null.
 * CustomWebViewClient sends every link to an outside app and calls the abstract template hooks
 * when a page starts and finishes.
 */
package net.lanmeza.android.presentation.myactivities

import android.Manifest
import android.content.ActivityNotFoundException
import android.content.Intent
import android.content.pm.ActivityInfo
import android.content.pm.PackageManager
import android.graphics.Bitmap
import android.net.Uri
import android.provider.MediaStore
import android.view.View
import android.webkit.ValueCallback
import android.webkit.WebChromeClient
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.FrameLayout
import android.widget.Toast

import androidx.appcompat.app.AlertDialog
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import androidx.core.content.FileProvider
import androidx.core.net.toUri

import com.google.firebase.crashlytics.FirebaseCrashlytics

import java.io.File
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

import net.lanmeza.android.R
import net.lanmeza.android.presentation.base.ui.ScalingUtilities
import net.lanmeza.android.presentation.myactivities.contents.opencontent.MyActivityFileAttachmentException
import net.lanmeza.android.presentation.myactivities.template.TemplateInterface

import timber.log.Timber

abstract class MyActivitiesBaseOpenActivity : MyActivitiesBaseActivity(), TemplateInterface {
    companion object {
        /**
         * Codes 1 and 2 are matched in onRequestPermissionsResult, and codes 3 and 4 tag the
         * startActivityForResult launches, so each value must stay distinct within its group.
         */
        const val CAMERA_PERMISSION_REQUEST = 1
        const val WRITE_EXTERNAL_STORAGE_PERMISSION_REQUEST = 2
        const val INPUT_FILE_REQUEST_CODE = 3
        const val CAMERA_REQUEST_CODE = 4
        /**
         * Subfolder of filesDir that holds the temporary photos; deleteTempFolder takes the full
         * path of such a folder.
         */
        const val MAESTRO_TMP_FOLDER = "maestro_tmp"
    }

    /**
     * Set by onShowFileChooser before openFilePickerOptions reads it; reading it before any
     * chooser request throws UninitializedPropertyAccessException.
     */
    lateinit var newFilePathCallback: ValueCallback<Array<Uri>>
    /**
     * The callback that the cancel and denial paths answer with null; it stays null until
     * openFilePickerOptions copies newFilePathCallback into it.
     */
    var mFilePathCallback: ValueCallback<Array<Uri>>? = null
    /**
     * file: scheme URI of the latest temporary photo, while the camera app itself receives the
     * FileProvider content URI of the same file.
     */
    var cameraPhotoUri: Uri? = null

    /**
     * Checks if we have permission
     */
    private fun requestCameraPermission() {
        // If the permission is missing, the answer arrives later in onRequestPermissionsResult; if
        // it is already granted, the camera starts at once.
        this.let {
            if (ContextCompat.checkSelfPermission(applicationContext, Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
                ActivityCompat.requestPermissions(it, arrayOf(Manifest.permission.CAMERA), CAMERA_PERMISSION_REQUEST)
            } else {
                startCamera()
            }
        }
    }

    /**
     * Camera start after permission
     */
    private fun startCamera() {
        // A null from createImageFile only shows a toast.
        createImageFile()?.also { temporaryPhotoFile ->
            val intent = Intent(MediaStore.ACTION_IMAGE_CAPTURE)
            cameraPhotoUri = temporaryPhotoFile.absolutePath.let { Uri.parse("file:$it") }

            // The content URI lets the camera app write into the app-private file; it is added as
            // EXTRA_OUTPUT only when some activity resolves the intent.
            FileProvider.getUriForFile(this, "com.evrator.lanmeza.provider", temporaryPhotoFile).also { authorityUri ->
                if (intent.resolveActivity(packageManager) != null) {
                    intent.putExtra(MediaStore.EXTRA_OUTPUT, authorityUri)
                }
            }
            // The intent is started even when no app resolves it; a missing handler answers the
            // request with null.
            try {
                startActivityForResult(intent, CAMERA_REQUEST_CODE)
            } catch (e: ActivityNotFoundException) {
                // Answering null ends the WebView's chooser request, so the page can ask again.
                mFilePathCallback?.onReceiveValue(null)
                Toast.makeText(this, R.string.error_try_again, Toast.LENGTH_SHORT).show()
            }
        } ?: run {
            Toast.makeText(this, R.string.error_try_again, Toast.LENGTH_SHORT).show()
        }
    }

    /**
     * Second permission step, reached only after the camera permission is granted.
     */
    private fun requestExternalStorageWritingAccess() {
        this.let {
            if (ContextCompat.checkSelfPermission(applicationContext, Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                ActivityCompat.requestPermissions(it, arrayOf(Manifest.permission.WRITE_EXTERNAL_STORAGE), WRITE_EXTERNAL_STORAGE_PERMISSION_REQUEST)
            } else {
                startCamera()
            }
        }
    }

    /**
     * Keeps the nullable field used by the cancel paths pointed at the most recent WebView
     * callback.
     */
    private fun resetFilePathCallback() {
        mFilePathCallback = newFilePathCallback
    }

    fun openFilePickerOptions() {
        val options = arrayOf<CharSequence>(getString(R.string.take_picture), getString(R.string.choose_file))
        resetFilePathCallback()
        val builder = AlertDialog.Builder(this, R.style.RoundedAlertDialog)
        builder.setTitle(getString(R.string.add_file))
        // The tapped item is matched by comparing its label with the same string resources, so the
        // labels must stay different.
        builder.setItems(options) { _, i ->
            if (options[i] == getString(R.string.take_picture)) {
                requestCameraPermission()
            } else if (options[i] == getString(R.string.choose_file)) {
                openFileChooser()
            }
        }
        // Both the cancel button and a dialog cancel answer null; touches outside the dialog do
        // not cancel it.
        builder.setNegativeButton(getString(R.string.cancel)) { di, _ ->
            mFilePathCallback?.onReceiveValue(null)
            di.dismiss()
        }

        val alertDialog = builder.create()
        alertDialog.setCanceledOnTouchOutside(false)
        alertDialog.setOnCancelListener {
            mFilePathCallback?.onReceiveValue(null)
        }
        alertDialog.show()
    }

    /**
     * Any MIME type that can be opened as a stream can be chosen; the result comes back under
     * INPUT_FILE_REQUEST_CODE.
     */
    private fun openFileChooser() {
        val intent = Intent(Intent.ACTION_GET_CONTENT)
        intent.type = "*/*"
        intent.addCategory(Intent.CATEGORY_OPENABLE)
        val chooserIntent = Intent.createChooser(intent, getString(R.string.choose_file))
        startActivityForResult(chooserIntent, INPUT_FILE_REQUEST_CODE)
    }

    private fun createImageFile(): File? {
        return try {
            // Names follow JPEG_yyyyMMdd_HHmmss.jpeg, so two photos taken within the same second
            // get the same name.
            val timeStamp: String = SimpleDateFormat("yyyyMMdd_HHmmss", Locale.getDefault()).format(Date())
            val imageFileName = "JPEG_" + timeStamp + ".jpeg"
            // Any exception is logged to Timber and recorded in Crashlytics, and the method then
            // returns null.
            ScalingUtilities.makeEmptyFileIntoAppFolderWithTitle(filesDir.toString() + File.separator + MAESTRO_TMP_FOLDER, imageFileName)
        } catch (e: Exception) {
            Timber.e(e)
            FirebaseCrashlytics.getInstance().recordException(MyActivityFileAttachmentException("Create temp image file - ${e.message}"))
            null
        }
    }

    /**
     * A blank path is ignored. Only direct children are deleted, and File.delete does not remove a
     * non-empty directory, so a subfolder that has content keeps itself and the root.
     */
    fun deleteTempFolder(folderRoot: String) {
        if (folderRoot.isNotBlank()) {
            val folderPath = File(folderRoot)
            if (folderPath.isDirectory) {
                val fileList = folderPath.listFiles()
                for (element in fileList) {
                    element.delete()
                }
                folderPath.delete()
            }
        }
    }

    /**
     * A camera grant moves on to the storage step. The storage step starts the camera whenever any
     * result is present, and an empty result array answers null.
     */
    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<String>, grantResults: IntArray) {
        when (requestCode) {
            CAMERA_PERMISSION_REQUEST -> {
                if (grantResults.isNotEmpty() && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    requestExternalStorageWritingAccess()
                } else {
                    mFilePathCallback?.onReceiveValue(null)
                }
            }
            WRITE_EXTERNAL_STORAGE_PERMISSION_REQUEST -> {
                if (grantResults.isNotEmpty()) {
                    startCamera()
                } else {
                    mFilePathCallback?.onReceiveValue(null)
                }
            }
        }
    }

    abstract fun loadTemplateInfo()

    abstract fun startLoadingTemplate()

    /**
     * Inner class, so it can reach the activity's window, orientation and the file-chooser flow.
     */
    inner class CustomWebChromeClient : WebChromeClient() {
        private var customView: View? = null
        private var viewCallback: CustomViewCallback? = null

        // Returning true tells the WebView the app now owns filePathCallback, which must be
        // answered once.
        override fun onShowFileChooser(webView: WebView?, filePathCallback: ValueCallback<Array<Uri>>, fileChooserParams: FileChooserParams?): Boolean {
            newFilePathCallback = filePathCallback
            openFilePickerOptions()
            return true
        }

        // Undoes onShowCustomView: it removes the view, clears the UI flags, forces portrait and
        // then notifies the WebView.
        override fun onHideCustomView() {
            (window.decorView as FrameLayout).removeView(customView)
            customView = null
            window.decorView.systemUiVisibility = 0
            requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
            viewCallback?.onCustomViewHidden()
            viewCallback = null
        }

        override fun onShowCustomView(view: View?, callback: CustomViewCallback?) {
            // A second show request while a view is visible hides the current view and does not
            // add another.
            if (customView != null) {
                onHideCustomView()
                return
            }
            customView = view
            // Unspecified orientation lets a video rotate; onHideCustomView sets portrait again.
            requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED
            viewCallback = callback
            (window.decorView as FrameLayout).addView(customView, FrameLayout.LayoutParams(-1, -1))
            // Immersive fullscreen flags for the custom view
            window.decorView.systemUiVisibility = 3846
        }
    }

    inner class CustomWebViewClient : WebViewClient() {
        /**
         * Every request opens in an outside app through ACTION_VIEW, and returning true keeps the
         * WebView from loading it. A null request turns into the string "null".
         */
        override fun shouldOverrideUrlLoading(view: WebView?, request: WebResourceRequest?): Boolean {
            val url = request?.url.toString()
            val externalIntent = Intent(Intent.ACTION_VIEW, url.toUri())

            try {
                startActivity(externalIntent)
            } catch (e: ActivityNotFoundException) {
                Toast.makeText(applicationContext, R.string.generic_error, Toast.LENGTH_SHORT).show()
            }
            return true
        }

        override fun onPageStarted(view: WebView?, url: String?, favicon: Bitmap?) {
            super.onPageStarted(view, url, favicon)
            // Subclasses begin their loading state when a page starts.
            startLoadingTemplate()
        }

        override fun onPageFinished(view: WebView?, url: String?) {
            super.onPageFinished(view, url)
            // Template data is loaded only after the page has finished.
            loadTemplateInfo()
        }
    }
}
