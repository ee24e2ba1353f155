package net.lanmeza.android.presentation.components.text.header

import android.content.Context
import android.util.AttributeSet
import android.widget.TextView
import net.lanmeza.android.R

/** Text in the app's H1 type style (Lanmeza.Text.H1); attributes in the layout take precedence. */
class CustomTextViewH1 @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
        TextView(context, attrs, 0, R.style.Lanmeza_Text_H1)
