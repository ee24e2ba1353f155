/*
 * Adapts the app's ITokenManager, obtained through Koin injection, to the bookshelf library's
 * TokenManager interface. Token reads pass straight through to the injected manager, while a token
 * update request runs AppNavigator.logout with the context given at construction.
 */
package net.lanmeza.android.presentation.bookshelf.util

import android.content.Context
import br.com.fendavo.bookshelf.service.distribuidor.TokenManager
import io.reactivex.Completable
import net.lanmeza.android.identity.data.remote.ITokenManager
import net.lanmeza.android.navigation.AppNavigator
import org.koin.core.KoinComponent
import org.koin.core.inject
import timber.log.Timber

class BookshelfTokenManager(
    private val context: Context
) : TokenManager, KoinComponent {
    private val tokenManager: ITokenManager by inject()

    override fun getAccessToken(): String {
        // A missing token becomes an empty string, because the overridden method returns a
        // non-null String.
        return tokenManager.accessToken() ?: ""
    }

    override fun refreshToken(): String {
        return tokenManager.refreshToken() ?: ""
    }

    override fun resetToken() {
        Timber.d("reseting token")
    }

    override fun updateToken(): Completable {
        // Nothing runs when this is called; the log and logout happen only once the returned
        // Completable is subscribed.
        return Completable.fromAction {
            Timber.d("updating token")
            AppNavigator.logout(context)
        }
    }

}
