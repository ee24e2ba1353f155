/*
 * Captures a View into a bitmap, picks an app-specific folder under the external DCIM directory,
 * and writes bitmaps there as JPEG files. A caller typically chains them: getScreenShot produces
 * the Bitmap, getMainDirectoryName supplies the folder, and store writes the file. The methods
 * share no state, so they can be called in any order.
 */
package net.lanmeza.android.presentation.base.ui

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.os.Environment
import android.view.View
import java.io.File
import java.io.FileOutputStream
import net.lanmeza.android.log.LanmezaLogController

class ScreenshotUtils {

    companion object {

        enum class ScreenshotType {
            FULL, CUSTOM
        }

        /**
         * The view must already be laid out, because Bitmap.createBitmap throws when width or
         * height is zero.
         */
        fun getScreenShot(view: View, defaultColor: Int = Color.WHITE): Bitmap {
            val bitmap = Bitmap.createBitmap(view.width,
                view.height, Bitmap.Config.ARGB_8888)
            val canvas = Canvas(bitmap)
            // Painting the background first makes transparent parts of the view come out as
            // defaultColor rather than transparent pixels.
            canvas.drawColor(defaultColor)
            view.draw(canvas)
            return bitmap
        }

        fun getMainDirectoryName(context: Context): File {
            //Here we will use getExternalFilesDir and inside that we will make our ScreenshotLanmeza folder
            //benefit of getExternalFilesDir is that whenever the app uninstalls the images will
            //get deleted automatically.
            val mainDir = File(context.getExternalFilesDir(
                Environment.DIRECTORY_DCIM),"ScreenshotLanmeza")

            //If File is not present create directory
            if (!mainDir.exists()) {
                // mkdir creates only the last path segment, so a missing parent makes it fail; the
                // failure is only logged and the same File is still returned.
                if (!mainDir.mkdir()) {
                    LanmezaLogController.tag("Create Directory").d("Error Main Directory : $mainDir")
                }
            }
            return mainDir
        }

        /**
         * Returns null only when saveFilePath is null; otherwise it returns the target File even
         * if the write threw.
         */
        fun store(bm: Bitmap, fileName: String, saveFilePath: File?): File? {
            if (saveFilePath == null) {
                return null
            }

            val dir = File(saveFilePath.absolutePath)

            if (!dir.exists()) {
                dir.mkdirs()
            }

            val file = File(saveFilePath.absolutePath, fileName)
            try {
                val fOut = FileOutputStream(file)
                // JPEG at quality 85 on the 0–100 scale; any alpha in the bitmap is dropped.
                bm.compress(Bitmap.CompressFormat.JPEG, 85, fOut)
                fOut.flush()
                fOut.close()
            } catch (e: Exception) {
                e.printStackTrace()
            }
            return file
        }
    }
}
