/*
 * Builds AlertDialogs and shows them immediately. One overload shows a yes/no confirmation whose
 * defaults are the Portuguese labels "Sim" and "Não"; the other shows a message with only an OK
 * button.
 */
package net.lanmeza.android.presentation.base.ui

import android.app.AlertDialog
import android.content.Context
import android.content.DialogInterface

object DialogUtilities {

    /**
     * The click lambdas have no defaults, so a call that passes only the context and strings
     * resolves to the OK-only overload. Each callback runs before its dialog closes.
     */
    fun create(context: Context, title: String = "", message: String = "", textPositive: String = "Sim", textNegative: String = "Não", onClickPositive: () -> Any, onClickNegative: () -> Any) {
        AlertDialog.Builder(context)
                .setTitle(title)
                .setMessage(message)
                .setPositiveButton(textPositive) { di: DialogInterface, _ ->
                    onClickPositive()
                    di.dismiss()
                }
                .setNegativeButton(textNegative) { di: DialogInterface, _ ->
                    onClickNegative()
                    // cancel() also notifies any cancel listener before it dismisses the dialog,
                    // unlike dismiss() on the positive button.
                    di.cancel()
                }
                .create().show()
    }

    fun create(context: Context,
               title: String = "",
               message: String = "") {
        val builder = AlertDialog.Builder(context)
        builder.setTitle(title)
        builder.setMessage(message)
        builder.setPositiveButton(android.R.string.ok) {
            di: DialogInterface, _ ->
            di.dismiss()
        }
        builder.show()
    }
}
