package net.lanmeza.android.presentation.base.ui

import android.content.Context
import android.util.AttributeSet
import android.webkit.WebView

/** The web view of the question and reader layouts (no code reads its scrolling yet). */
class ObservableWebView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : WebView(context, attrs)
