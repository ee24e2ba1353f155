/*
 * Hosts the profile screen inside the shared navigation layout. Once navigation is ready, it runs
 * a profile task for the current user. When that task emits a profile, it places a profile
 * fragment into the container, built from the access token, user name, user id and that profile.
 */
package net.lanmeza.android.presentation.profile

import android.content.Context
import android.content.Intent
import android.os.Bundle

import io.reactivex.rxkotlin.addTo

import net.lanmeza.android.R
import net.lanmeza.android.identity.data.remote.ITokenManager
import net.lanmeza.android.identity.presentation.pisco.PiscoTask
import net.lanmeza.android.identity.presentation.profile.ProfileFragment
import net.lanmeza.android.presentation.base.BaseNavigationActivity

import org.koin.android.ext.android.inject

class ProfileActivity : BaseNavigationActivity() {

    private val tokenManager: ITokenManager by inject()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_nav_profile)
        setTitle(getString(R.string.profile_title))
    }

    override fun onNavigationReady() {
        // Do not reinsert the fragment if one is already attached
        if (supportFragmentManager.findFragmentById(R.id.fragment_container) == null) {
            // A missing access token becomes an empty string, and a missing user or id becomes 0,
            // so the task and fragment always get non-null values.
            val token = tokenManager.accessToken() ?: ""
            val userId = user?.id?.toInt() ?: 0
            PiscoTask(this, userId).apply {
                // The fragment is only replaced when the task emits a profile. The subscription is
                // added to disposables, so it is released along with the other subscriptions held
                // there.
                notifyProfile.subscribe { userProfile ->
                    supportFragmentManager.beginTransaction()
                        .replace(
                            R.id.fragment_container,
                            ProfileFragment.newInstance(token, user?.name ?: "", userId, userProfile)
                        )
                        .commit()
                }.addTo(disposables)
            }.execute()
        }
    }

    companion object {
        fun buildIntent(context: Context) = Intent(context, ProfileActivity::class.java)
    }

}
