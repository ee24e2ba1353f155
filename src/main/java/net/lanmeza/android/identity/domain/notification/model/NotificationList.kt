package net.lanmeza.android.identity.domain.notification.model

/**
 * Modelo utilizado para mapear dados retornados da API de serviços para a listagem de notificações
 * @param show Indica se existe notificação para ser exibida
 * @param notification Lista de notificações. Notificações podem ser escondidas utilizando a flag show
 */
data class NotificationList(
    val show: Boolean = false,
    val notification: List<Notification> = emptyList()
)
