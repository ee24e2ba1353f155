package net.lanmeza.android.identity.domain.pisco.usecase

import io.reactivex.Observable
import io.reactivex.Observable.concat
import io.reactivex.Observable.just
import net.lanmeza.android.identity.domain.AccountEvent
import net.lanmeza.android.identity.domain.auth.error.AccountThrowable
import net.lanmeza.android.identity.domain.pisco.IPiscoRepository
import net.lanmeza.android.identity.domain.pisco.model.Pisco

/**
 * Classe responsável pela recuperação do código PISCO atual do usuário
 */
class GetPiscoCodeUseCase(
    private val repository: IPiscoRepository
) {
    /**
     * @param userId id do usuário
     * @return [AccountEvent] contendo o código PISCO

     * [AccountEvent.Error] pode conter qualquer um de [PiscoError]
     */
    fun execute(userId: Int): Observable<AccountEvent<Pisco>> {
        // Loading always comes first, and the fetch runs anew on every subscription because concat
        // subscribes to it only after loading.
        return concat(
            just(AccountEvent.loading()),
            getCode(userId)
        )
    }

    private fun getCode(userId: Int): Observable<AccountEvent<Pisco>> {
        // Failures never reach onError: an AccountThrowable keeps its type, any other throwable
        // becomes a plain error event, so subscribers only see events.
        return repository.fetchCode(userId)
            .map { AccountEvent.data(it) }
            .onErrorReturn { throwable -> (throwable as? AccountThrowable)?.run { AccountEvent.error(type, this) } ?: AccountEvent.error(throwable) }
            .toObservable()
    }
}
