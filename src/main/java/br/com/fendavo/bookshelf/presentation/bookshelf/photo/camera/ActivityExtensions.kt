package br.com.fendavo.bookshelf.presentation.bookshelf.photo.camera

import android.widget.Toast
import androidx.fragment.app.FragmentActivity

/**
 * Shows a [Toast] on the UI thread.
 *
 * @param text The message to show
 */
fun FragmentActivity.showToast(text: String) {
    // Posts to the UI thread so the toast can be shown from camera or background threads.
    runOnUiThread { Toast.makeText(this, text, Toast.LENGTH_SHORT).show() }
}
