/*
 * A plain Exception subclass that carries only a message, with no cause.
 */
package net.lanmeza.android.presentation.myactivities.contents.opencontent

class MyActivityFileAttachmentException(message: String) : Exception(message)
