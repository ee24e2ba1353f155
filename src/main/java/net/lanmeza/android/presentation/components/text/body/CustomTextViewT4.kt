package net.lanmeza.android.presentation.components.text.body

import android.content.Context
import android.util.AttributeSet
import android.widget.TextView
import net.lanmeza.android.R

/** Text in the app's T4 type style (Lanmeza.Text.T4); attributes in the layout take precedence. */
class CustomTextViewT4 @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
        TextView(context, attrs, 0, R.style.Lanmeza_Text_T4)
