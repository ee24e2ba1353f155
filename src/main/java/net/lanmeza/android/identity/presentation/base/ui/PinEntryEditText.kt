package net.lanmeza.android.identity.presentation.base.ui

import android.content.Context
import android.text.InputType
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatEditText

/**
 * Field for a numeric code sent to the user: digits only, spaced out and centred.
 */
class PinEntryEditText @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = androidx.appcompat.R.attr.editTextStyle
) : AppCompatEditText(context, attrs, defStyleAttr) {

    init {
        // Brings up the numeric keyboard. letterSpacing is in ems, so 0.5 adds half a character
        // width between digits.
        inputType = InputType.TYPE_CLASS_NUMBER
        letterSpacing = 0.5f
        textAlignment = TEXT_ALIGNMENT_CENTER
    }
}
