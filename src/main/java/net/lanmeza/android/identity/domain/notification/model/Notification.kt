package net.lanmeza.android.identity.domain.notification.model

/**
 * Modelo utilizado para mapear dados retornados da API de serviços para a listagem de notificações
 * @param contentUrl Pode ser nula
 */
data class Notification(
    val service: String = "",
    val title: String = "",
    val body: String = "",
    val contentUrl: String? = null
)
