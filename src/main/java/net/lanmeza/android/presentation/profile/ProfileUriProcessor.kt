/*
 * Maps every uri of the PROFILE service to the profile screen; process never reads the uri.
 */
package net.lanmeza.android.presentation.profile

import android.content.Context
import android.content.Intent
import android.net.Uri
import net.lanmeza.android.navigation.IUriProcessor

class ProfileUriProcessor : IUriProcessor {
    override val service = IUriProcessor.LanmezaService.PROFILE

    override fun process(context: Context, uri: Uri): Intent = ProfileActivity.buildIntent(context)
}
