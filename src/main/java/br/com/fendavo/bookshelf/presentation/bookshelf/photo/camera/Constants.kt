/*
 * Holds shared names for the camera preference file and key, the photo file name, and the camera
 * permission request code.
 */
package br.com.fendavo.bookshelf.presentation.bookshelf.photo.camera

class Constants {
    companion object {
        const val CAMERA_PREFERENCE_NAME = "photo_camera"
        const val CAMERA_PREFERENCE_KEY = "not_show_camera_instructions"
        const val PIC_FILE_NAME = "pic.jpg"
        const val REQUEST_CAMERA_PERMISSION = 1
    }
}
