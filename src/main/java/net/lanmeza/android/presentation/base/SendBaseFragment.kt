/*
 * Gives subclassing fragments a way to get an image from the camera or from a picker. selectImage
 * shows a two-item dialog and passes the chosen item's request code to validPermission.
 * validPermission checks the permissions that path needs on the running API level, then either
 * launches the intent or requests the permissions. onRequestPermissionsResult relaunches the
 * matching intent when access is granted. Picked or captured images come back through the
 * activity-result callback with REQUEST_CAMERA or SELECT_FILE, and for the camera fileUri records
 * where the photo was to be written.
 */
package net.lanmeza.android.presentation.base

import android.Manifest
import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Build
import android.os.Environment
import android.provider.MediaStore
import android.widget.Toast
import androidx.appcompat.app.AlertDialog
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import androidx.core.content.FileProvider
import androidx.fragment.app.Fragment
import io.reactivex.disposables.CompositeDisposable
import java.io.File
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import net.lanmeza.android.R
import timber.log.Timber

abstract class SendBaseFragment : Fragment() {
    /**
     * Subclasses add their Rx subscriptions here. clear() in onDestroy disposes them while keeping
     * the container usable.
     */
    protected val disposable = CompositeDisposable()
    protected var imagePath: String? = null
    /**
     * cameraIntent sets this to a file: form of the photo target before the camera starts, so
     * whoever handles the result can find the written file.
     */
    protected var fileUri: Uri? = null

    override fun onDestroy() {
        disposable.clear()
        super.onDestroy()
    }

    /**
     * This runs only below API Q, once storage permission is granted. CATEGORY_OPENABLE limits the
     * choices to images that can be opened as streams, and the result comes back under
     * SELECT_FILE.
     */
    private fun galleryIntent() {
        val intent = Intent(Intent.ACTION_GET_CONTENT)
        intent.type = "image/*"
        intent.addCategory(Intent.CATEGORY_OPENABLE)
        startActivityForResult(
            Intent.createChooser(
                intent,
                "Selecione um arquivo"
            ), SELECT_FILE
        )
    }

    private fun cameraIntent() {
        // context is null once the fragment is detached. That value goes straight to
        // getOutputMediaFile, and a null file leads to the error toast below.
        val file = getOutputMediaFile(MEDIA_TYPE_IMAGE, context)
        if (file != null) {
            // fileUri keeps the plain file path. The camera app gets the FileProvider content URI
            // instead, since handing a file: URI to another app throws FileUriExposedException
            // from API 24 on.
            fileUri = Uri.parse("file:" + file.absolutePath)
            val uriFile = FileProvider.getUriForFile(
                requireContext(),
                "com.evrator.lanmeza.provider", file
            )
            val intent = Intent(MediaStore.ACTION_IMAGE_CAPTURE)
            intent.putExtra(MediaStore.EXTRA_OUTPUT, uriFile)
            // ActivityNotFoundException means no app handles image capture. The user sees a toast,
            // and fileUri stays set.
            try {
                startActivityForResult(intent, REQUEST_CAMERA)
            } catch (e: ActivityNotFoundException) {
                Toast.makeText(activity, getString(R.string.error_try_again), Toast.LENGTH_SHORT).show()
            }
        } else {
            Toast.makeText(activity, getString(R.string.error_try_again), Toast.LENGTH_SHORT).show()
        }
    }


    /**
     * The argument is a request code, not a permission name: SELECT_FILE or REQUEST_CAMERA. Any
     * other value does nothing. The same code is reused as the permission request code, so
     * onRequestPermissionsResult can route the answer.
     */
    private fun validPermission(permission: Int) {
        when (permission) {
            SELECT_FILE -> when {
                // Below Q the gallery path needs WRITE_EXTERNAL_STORAGE. From Q on,
                // launchFilePicker runs with no permission check.
                Build.VERSION.SDK_INT < Build.VERSION_CODES.Q -> {
                    if (ContextCompat.checkSelfPermission(
                            requireContext(),
                            Manifest.permission.WRITE_EXTERNAL_STORAGE
                        ) == PackageManager.PERMISSION_GRANTED
                    ) {
                        galleryIntent()
                    } else {
                        ActivityCompat.requestPermissions(
                            requireActivity(),
                            arrayOf(Manifest.permission.WRITE_EXTERNAL_STORAGE),
                            permission
                        )
                    }
                }
                else -> launchFilePicker()
            }
            // Below Q the camera needs both CAMERA and storage write, and both are requested
            // together. From Q on, only CAMERA is checked and requested.
            REQUEST_CAMERA -> when {
                Build.VERSION.SDK_INT < Build.VERSION_CODES.Q -> {
                    if (ContextCompat.checkSelfPermission(
                            requireContext(),
                            Manifest.permission.CAMERA
                        ) == PackageManager.PERMISSION_GRANTED &&
                        ContextCompat.checkSelfPermission(
                            requireContext(),
                            Manifest.permission.WRITE_EXTERNAL_STORAGE
                        ) == PackageManager.PERMISSION_GRANTED
                    ) {
                        cameraIntent()
                    } else {
                        // The order matters: onRequestPermissionsResult reads grantResults[0] as
                        // CAMERA and grantResults[1] as storage.
                        ActivityCompat.requestPermissions(
                            requireActivity(),
                            arrayOf(
                                Manifest.permission.CAMERA,
                                Manifest.permission.WRITE_EXTERNAL_STORAGE
                            ),
                            permission
                        )
                    }
                }
                ContextCompat.checkSelfPermission(
                    requireContext(),
                    Manifest.permission.CAMERA
                ) == PackageManager.PERMISSION_GRANTED -> {
                    cameraIntent()
                }
                else -> {
                    ActivityCompat.requestPermissions(
                        requireActivity(),
                        arrayOf(
                            Manifest.permission.CAMERA
                        ),
                        permission
                    )
                }
            }
        }
    }

    /**
     * ACTION_OPEN_DOCUMENT opens the system document picker. It reports back under the same
     * SELECT_FILE code as galleryIntent, so one result handler serves both.
     */
    private fun launchFilePicker() {
        val fileIntent = Intent(Intent.ACTION_OPEN_DOCUMENT).apply {
            addCategory(Intent.CATEGORY_OPENABLE)
            type = "image/*"
        }
        startActivityForResult(fileIntent, SELECT_FILE)
    }

    /**
     * This is the public entry point for subclasses. The click handler compares the label text, so
     * each label in items must match its comparison string exactly. A label that no longer matches
     * makes that choice do nothing.
     */
    fun selectImage() {
        val items =
            arrayOf<CharSequence>(
                "Tirar Foto",
                "Escolher imagem da Galeria"
            )

        val builder =
            AlertDialog.Builder(
                requireActivity(),
                R.style.RoundedAlertDialog
            )
        builder.setTitle("Adicionar Imagem")
        builder.setItems(items) { _, item ->
            if (items[item] == "Tirar Foto") {
                validPermission(REQUEST_CAMERA)
            } else if (items[item] == "Escolher imagem da Galeria") {
                validPermission(SELECT_FILE)
            }
        }
        builder.setNegativeButton("Cancelar") { dialog, _ -> dialog.dismiss() }
        builder.show()
    }

    /**
     * The camera or gallery intent is re-run when the request from validPermission is granted. An
     * empty grantResults, which a cancelled request produces, counts as a denial.
     */
    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<out String>,
        grantResults: IntArray
    ) {
        when (requestCode) {
            // Below Q, both results must be granted to match the two-permission request. From Q
            // on, only the first result, CAMERA, is checked.
            REQUEST_CAMERA -> if (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q) {
                if (grantResults.isNotEmpty() && grantResults[0] == PackageManager.PERMISSION_GRANTED && grantResults[1] == PackageManager.PERMISSION_GRANTED) {
                    cameraIntent()
                } else {
                    Toast.makeText(
                        requireContext(),
                        "Permissão para envio de imagem negada",
                        Toast.LENGTH_SHORT
                    )
                        .show()
                }
            } else if (grantResults.isNotEmpty() && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                cameraIntent()
            } else {
                Toast.makeText(
                    requireContext(),
                    "Permissão para envio de imagem negada",
                    Toast.LENGTH_SHORT
                )
                    .show()
            }
            // SELECT_FILE permission requests are made only below Q, so a grant here goes to
            // galleryIntent rather than launchFilePicker.
            SELECT_FILE -> if (grantResults.isNotEmpty()
                && grantResults[0] == PackageManager.PERMISSION_GRANTED
            ) {
                galleryIntent()
            } else {
                Toast.makeText(
                    activity,
                    "Permissão para envio de arquivo negada",
                    Toast.LENGTH_SHORT
                ).show()
            }
            else -> {
                super.onRequestPermissionsResult(requestCode, permissions, grantResults)
            }
        }
    }


    /**
     * REQUEST_CAMERA and SELECT_FILE serve as both permission request codes and activity request
     * codes. MEDIA_TYPE_IMAGE and MEDIA_TYPE_VIDEO choose the file kind in getOutputMediaFile.
     */
    companion object {
        const val OPEN_GALLERY = "openGallery"
        const val SEND_ANSWER = "requestDeliveryAnswer"
        const val WEB_APP_INTERFACE = "lanmeza://"
        const val MEDIA_TYPE_IMAGE = 3
        const val MEDIA_TYPE_VIDEO = 4
        const val REQUEST_CAMERA = 2
        const val SELECT_FILE = 5

        /**
         * Returns a timestamped IMG_ or VID_ file under the app-specific external directory, which
         * needs no storage permission. It returns null if context is null, the directory cannot be
         * created, or the type is unknown. For example, an image at 14:30:05 on 1 Mar 2024 becomes
         * LanmezaApp/IMG_20240301_143005.jpg.
         */
        private fun getOutputMediaFile(type: Int, context: Context?): File? {
            // Video types use the Movies folder and every other type uses Pictures. An unknown
            // type is rejected only further down.
            val storageDir = context?.getExternalFilesDir(
                if (type == MEDIA_TYPE_VIDEO) {
                    Environment.DIRECTORY_MOVIES
                } else {
                    Environment.DIRECTORY_PICTURES
                }
            )

            val mediaStorageDir = File(storageDir, "LanmezaApp")
            Timber.e(
                "media %s", Environment.DIRECTORY_MOVIES.toString()
            )
            Timber.e("picture %s", Environment.DIRECTORY_PICTURES.toString())
            Timber.e("storageDir %s", mediaStorageDir.toString())
            // An existing folder is reused. mkdirs also creates any missing parent folders.
            if (!mediaStorageDir.exists()) {
                if (!mediaStorageDir.mkdirs()) {
                    Timber.tag("MyCameraApp").d("failed to create directory")
                    return null
                }
            }
            // Names are unique only to the second, so two requests within the same second yield
            // the same path.
            val timeStamp: String = SimpleDateFormat("yyyyMMdd_HHmmss", Locale.getDefault()).format(
                Date()
            )
            val mediaFile: File?
            if (type == MEDIA_TYPE_IMAGE) {
                mediaFile = File(
                    mediaStorageDir.path + File.separator
                            + "IMG_" + timeStamp + ".jpg"
                )
            } else if (type == MEDIA_TYPE_VIDEO) {
                mediaFile = File(
                    mediaStorageDir.path + File.separator
                            + "VID_" + timeStamp + ".mp4"
                )
            } else {
                return null
            }
            return mediaFile
        }
    }
}
