package net.lanmeza.android.identity.data.remote

/**
 * Interface comos as operacoes para um gerenciador de token
 */
interface ITokenManager {

    /**
     * Verifica se e possivel autenticar para solicitar um novo token a API
     */
    fun hasToken(): Boolean

    /**
     * Obtem o token de acesso na conta do dispositivo
     */
    fun accessToken(): String?

    /**
     * Obtem o token de renovacao na conta do dispositivo
     */
    fun refreshToken(): String?
}
