/*
 * Writes a captured JPEG Image to a file as a runnable task. It copies the first plane's bytes,
 * decodes them into a bitmap and re-encodes it as JPEG at quality 20. The Image and the output
 * stream are closed whether or not writing succeeds.
 */
package br.com.fendavo.bookshelf.presentation.bookshelf.photo.camera

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.media.Image
import br.com.fendavo.bookshelf.domain.log.LogController
import java.io.File
import java.io.FileOutputStream
import java.io.IOException

/**
 * Saves a JPEG [Image] into the specified [File].
 */
class ImageSaver(
    /**
     * The JPEG image
     */
    private val image: Image,

    /**
     * The file we save the image into.
     */
    private val file: File

) : Runnable {

    override fun run() {
        // Plane 0 carries the whole encoded JPEG, so it holds every byte needed for decoding.
        val buffer = image.planes[0].buffer
        val bytes = ByteArray(buffer.remaining())
        buffer.get(bytes)
        // The stream is opened before decoding, so the file is created or truncated even if the
        // later steps fail.
        val output = FileOutputStream(file)
        try {
            val bitmap = BitmapFactory.decodeByteArray(bytes, 0, bytes.size, null)
            bitmap.compress(Bitmap.CompressFormat.JPEG, 20, output)
        } catch (e: IOException) {
            LogController.logError(e.toString())
        } finally {
            // Closing the Image in finally hands its buffer back to the source that produced it,
            // even after an error.
            image.close()
            try {
                output.close()
            } catch (e: IOException) {
                LogController.logError(e.toString())
            }
        }
    }

    companion object {
        /**
         * Tag for logging.
         */
        private val TAG = "ImageSaver"
    }
}
