package net.lanmeza.android.identity.domain.pisco

import io.reactivex.Single
import net.lanmeza.android.identity.domain.pisco.model.Pisco

/**
 * Interface necessária para implementar um repositório de dados do Pisco
 *
 * Utilizada pelo [ProcessPiscoCodeUseCase] e a [GetPiscoCodeUseCase]
 */
interface IPiscoRepository {
    /**
     * Função que processa um código PISCO
     * @param code código do Pisco informado pelo usuário
     * @param userId id do usuário
     * @return Single com um [Pisco] contendo informações do usuário
     */
    fun processCode(code: String, userId: Int): Single<Pisco>

    /**
     * Função que recupera o código PISCO atual do usuário
     * @param userId id do usuário
     * @return Single com um [Pisco] contendo informações do usuário
     */
    fun fetchCode(userId: Int): Single<Pisco>
}
