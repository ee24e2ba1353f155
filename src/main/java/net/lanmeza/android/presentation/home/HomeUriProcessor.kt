/*
 * Handles URIs for the HOME service by ignoring the URI's contents and returning an intent that
 * opens HomeActivity on the "home" entrypoint.
 */
package net.lanmeza.android.presentation.home

import android.content.Context
import android.content.Intent
import android.net.Uri

import net.lanmeza.android.domain.menu.SessionMenu
import net.lanmeza.android.navigation.IUriProcessor

class HomeUriProcessor: IUriProcessor {

    companion object {
        fun buildHome() = String.format("%s/%s", "lanmeza:/", SessionMenu.HOME.path)
    }

    override val service: IUriProcessor.LanmezaService = IUriProcessor.LanmezaService.HOME

    override fun process(context: Context, uri: Uri): Intent {
        return HomeActivity.buildIntent(context, "home")
    }

}
