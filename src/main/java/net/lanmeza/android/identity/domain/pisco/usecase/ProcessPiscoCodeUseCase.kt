/*
 * Checks a PISCO code and its confirmation locally, and calls the repository only when every check
 * passes. The resulting stream starts with a loading event, followed by either one error event per
 * failed check or a single data or error event from the repository.
 */
package net.lanmeza.android.identity.domain.pisco.usecase

import io.reactivex.Observable
import io.reactivex.Observable.concat
import io.reactivex.Observable.fromIterable
import io.reactivex.Observable.just
import net.lanmeza.android.identity.domain.AccountEvent
import net.lanmeza.android.identity.domain.auth.error.AccountThrowable
import net.lanmeza.android.identity.domain.pisco.IPiscoRepository
import net.lanmeza.android.identity.domain.pisco.PiscoError
import net.lanmeza.android.identity.domain.pisco.model.Pisco

/**
 * Classe responsável pela ativação do código PISCO
 */
class ProcessPiscoCodeUseCase(
    private val repository: IPiscoRepository
) {
    /**
     * @param userId id do usuário
     * @return [AccountEvent] contendo o [Pisco] processado

     * [AccountEvent.Error] pode conter qualquer um de [PiscoError]
     */
    fun execute(code: String, checkCode: String, userId: Int): Observable<AccountEvent<Pisco>> {
        return concat(
            just(AccountEvent.loading()),
            processCode(code, checkCode, userId)
        )
    }

    private fun validateData(code: String, checkCode: String, userId: Int): List<Enum<*>> {
        val errorList = mutableListOf<Enum<*>>()

        if (code.isBlank())
            errorList += PiscoError.EMPTY_CODE

        // Length counts characters without trimming. A code of seven spaces gives EMPTY_CODE but
        // not LENGTH_CODE, while a code of three spaces gives both.
        if (code.length != 7)
            errorList += PiscoError.LENGTH_CODE

        if (checkCode.isBlank())
            errorList += PiscoError.EMPTY_CONFIRM_CODE

        // The checks are independent, so one input can add several errors, in the order they are
        // checked here.
        if (!code.contentEquals(checkCode))
            errorList += PiscoError.CODE_MATCH

        if (userId == 0)
            errorList += PiscoError.INVALID_USER

        return errorList
    }

    private fun processCode(code: String, checkCode: String, userId: Int): Observable<AccountEvent<Pisco>> {
        // Validation runs while execute builds the stream, not when the stream is subscribed.
        val formErrorList = validateData(code, checkCode, userId)

        return if (formErrorList.isNotEmpty()) {
            // Each failed check becomes its own error event, and the repository is not called at
            // all.
            fromIterable(formErrorList).map { AccountEvent.error<Pisco>(it) }
        } else {
            // Repository failures are mapped to error events as in the fetch use case, so the
            // stream still completes normally.
            repository.processCode(code, userId)
                .map { AccountEvent.data(it) }
                .onErrorReturn { throwable -> (throwable as? AccountThrowable)?.run { AccountEvent.error(type, this) } ?: AccountEvent.error(throwable) }
                .toObservable()
        }
    }
}
