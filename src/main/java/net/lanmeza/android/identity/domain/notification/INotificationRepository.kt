package net.lanmeza.android.identity.domain.notification

import io.reactivex.Single
import net.lanmeza.android.identity.domain.notification.model.NotificationList

/**
 * Interface necessária para implementar um repositório de notificações
 *
 * Utilizada pelo [GetNotificationListUseCase]
 */
interface INotificationRepository {
    /**
     * Função que recupera as notificações
     */
    fun fetchNotificationList(): Single<NotificationList>
}
