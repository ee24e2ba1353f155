/*
 * Handles URIs for the CONTENT service by opening ContentTypeActivity. The title is taken from the
 * URI fragment, or from a fixed Portuguese default when the URI has no fragment.
 */
package net.lanmeza.android.presentation.content

import android.content.Context
import android.content.Intent
import android.net.Uri
import net.lanmeza.android.navigation.IUriProcessor
import net.lanmeza.android.presentation.content.contenttype.ContentTypeActivity

class ContentUriProcessor : IUriProcessor {
  override val service = IUriProcessor.LanmezaService.CONTENT

  override fun process(context: Context, uri: Uri): Intent {
    val title = uri.fragment ?: "Dúvidas e materiais"
    return ContentTypeActivity.buildIntent(context, title)
  }
}
