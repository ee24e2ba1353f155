/*
 * Declares one no-argument callback that implementers supply for tracking image capture.
 */
package br.com.fendavo.bookshelf.presentation.bookshelf.photo

interface PagePhotoTrackInterface {
    fun onImageCaptureTrack()
}
