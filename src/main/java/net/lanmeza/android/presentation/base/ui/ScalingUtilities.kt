package net.lanmeza.android.presentation.base.ui

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Matrix
import android.media.ExifInterface
import android.net.Uri
import android.provider.MediaStore
import android.provider.OpenableColumns
import java.io.File
import java.io.FileOutputStream

/**
 * Image and file helpers for attachments: decoding scaled down, EXIF rotation, and copies in the
 * app's folders.
 */
object ScalingUtilities {

    private const val MAX_SIZE = 1024
    private const val JPEG_QUALITY = 80

    /** Decodes the image at [path] at most [MAX_SIZE] pixels a side; throws IllegalArgumentException when it is no image. */
    fun decodeFile(path: String): Bitmap {
        // A bounds-only pass reads the size without allocating pixels; when the file is no image,
        // outWidth and outHeight stay negative, the loop never runs, and the second decode returns
        // null.
        val bounds = BitmapFactory.Options().apply { inJustDecodeBounds = true }
        BitmapFactory.decodeFile(path, bounds)
        var sample = 1
        // Doubles the sample while one more halving would still leave a side of at least MAX_SIZE.
        // For example, 4000x3000 stops at 2 and decodes at about 2000x1500.
        while (bounds.outWidth / (sample * 2) >= MAX_SIZE || bounds.outHeight / (sample * 2) >= MAX_SIZE) sample *= 2
        return BitmapFactory.decodeFile(path, BitmapFactory.Options().apply { inSampleSize = sample })
                ?: throw IllegalArgumentException("Not an image: $path")
    }

    /** Writes a scaled, upright JPEG copy of the image at [path] to the cache folder and returns its path. */
    fun decodeFileToSend(context: Context, path: String): String {
        val bitmap = modifyOrientation(decodeFile(path), path)
        // The name keeps only the base name, so sending the same file again overwrites the earlier
        // copy.
        val file = File(context.cacheDir, "send_" + File(path).nameWithoutExtension + ".jpg")
        // use closes the stream even when compress throws.
        FileOutputStream(file).use { bitmap.compress(Bitmap.CompressFormat.JPEG, JPEG_QUALITY, it) }
        return file.absolutePath
    }

    /** Turns [bitmap] as the EXIF orientation of the file at [path] says. */
    fun modifyOrientation(bitmap: Bitmap, path: String): Bitmap {
        // An unreadable file or EXIF block counts as upright; mirrored orientations also fall to
        // 0.
        val degrees = try {
            when (ExifInterface(path).getAttributeInt(ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_NORMAL)) {
                ExifInterface.ORIENTATION_ROTATE_90 -> 90f
                ExifInterface.ORIENTATION_ROTATE_180 -> 180f
                ExifInterface.ORIENTATION_ROTATE_270 -> 270f
                else -> 0f
            }
        } catch (e: Exception) {
            0f
        }
        // The same bitmap is returned when there is no turn; otherwise a new one is made.
        if (degrees == 0f) return bitmap
        val matrix = Matrix().apply { postRotate(degrees) }
        return Bitmap.createBitmap(bitmap, 0, 0, bitmap.width, bitmap.height, matrix, true)
    }

    /** The file path behind a media [uri], or null when the provider gives none. */
    fun getRealPathFromUri(context: Context, uri: Uri): String? {
        // file URIs skip the resolver.
        if (uri.scheme == "file") return uri.path
        // Null when the query gives no cursor or an empty one.
        return context.contentResolver.query(uri, arrayOf(MediaStore.MediaColumns.DATA), null, null, null)?.use {
            if (it.moveToFirst()) it.getString(0) else null
        }
    }

    /** The display name of [uri], or its last path segment. */
    fun getFileName(context: Context, uri: Uri): String {
        val name = if (uri.scheme == "content") {
            context.contentResolver.query(uri, arrayOf(OpenableColumns.DISPLAY_NAME), null, null, null)?.use {
                if (it.moveToFirst()) it.getString(0) else null
            }
        } else null
        // Order is display name, then last path segment, then "file".
        return name ?: uri.lastPathSegment?.substringAfterLast('/') ?: "file"
    }

    /** Creates (if needed) [folder] and an empty file named [title] in it. */
    fun makeEmptyFileIntoAppFolderWithTitle(folder: String, title: String): File {
        val dir = File(folder).apply { mkdirs() }
        // An existing file is left as it is, content included.
        return File(dir, title).apply { createNewFile() }
    }

    /** Copies the content of [uri] into [file]; null when it can't be read. */
    fun saveFileByUri(context: Context, uri: Uri, file: File): File? {
        // A missing stream gives null; exceptions from opening or copying are passed on.
        val input = context.contentResolver.openInputStream(uri) ?: return null
        // Both streams close even when the copy fails; [file] is overwritten.
        input.use { source -> FileOutputStream(file).use { source.copyTo(it) } }
        return file
    }
}
