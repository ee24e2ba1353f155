/*
 * Formats a phone number while it is typed. Each change is unmasked, and values of 10 or 11 digits
 * are rebuilt from the '#' mask, while 12-digit values are written back bare. Every setText
 * re-enters onTextChanged, so isUpdating makes that nested call only store the text in old. The
 * next pass compares against old to tell growth from deletion.
 */
package net.lanmeza.android.identity.presentation.base.ui

import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.widget.EditText

import net.lanmeza.android.identity.presentation.base.unmask

class MaskWatcher(private val mask: String, private val editText: EditText?) : TextWatcher {

    private var isUpdating: Boolean = false
    private var old = ""

    override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {

    }

    override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
        val str = s.toString().unmask()

        if (!TextUtils.isDigitsOnly(str) || str.length < PHONE_MIN_LENGTH || str.length > PHONE_MAX_LENGTH) {
            old = str
            return
        }

        if (isUpdating) {
            old = str
            isUpdating = false
            return
        }

        if (str.length == PHONE_MAX_LENGTH) {
            isUpdating = true
            editText?.setText(str)
            editText?.setSelection(str.length)
            return
        }

        // Example with growing text "1198765432": literals and digits interleave to "(11) 9
        // 8765-432". When the text shrinks, every mask slot takes a digit instead, so the literals
        // drop out.
        var mascara = ""
        var index = 0

        for (m in mask.toCharArray()) {
            // Literal mask characters are only inserted while the text is growing
            if (m != '#' && str.length > old.length) {
                mascara += m
                continue
            }

            try {
                mascara += str[index]
            } catch (e: Exception) {
                // Reading past the last digit throws, which ends the mask early and leaves the
                // remaining mask characters off.
                break
            }

            index++
        }

        isUpdating = true
        editText?.setText(mascara)
        editText?.setSelection(mascara.length)
    }

    override fun afterTextChanged(s: Editable) {

    }

    companion object {
        const val PHONE_MIN_LENGTH = 10
        const val PHONE_MAX_LENGTH = 12

        fun buildPhone(editText: EditText?): MaskWatcher {
            return MaskWatcher("(##) # ####-####", editText)
        }
    }
}
