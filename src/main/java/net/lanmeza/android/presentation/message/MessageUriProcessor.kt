/*
 * Builds the message URIs for the list, the new-message screen and a message's detail, and turns
 * such a URI back into the matching Intent. The first path segment picks the screen, the second
 * carries the came-from-notification flag, and the fragment carries the title.
 */
package net.lanmeza.android.presentation.message

import android.content.Context
import android.content.Intent
import android.net.Uri
import net.lanmeza.android.navigation.IUriProcessor
import net.lanmeza.android.presentation.message.create.CreateMessageActivity
import net.lanmeza.android.presentation.message.detail.MessageDetailActivity
import timber.log.Timber

class MessageUriProcessor : IUriProcessor {

    companion object {
        private const val CREATE = "new"

        fun buildUriForMessageDetail(messageId: String,
                                     messageTitle: String,
                                     cameFromNotification: Boolean = false): String {
            return String.format("%s/%s/%s/%b#%s",
                    "lanmeza:/",
                    IUriProcessor.LanmezaService.MESSAGE.path,
                    messageId,
                    cameFromNotification, messageTitle)
        }

        fun buildUriForNewMessage(): String {
            return String.format("%s/%s/%s", "lanmeza:/", IUriProcessor.LanmezaService.MESSAGE.path, CREATE)
        }
    }

    override val service: IUriProcessor.LanmezaService = IUriProcessor.LanmezaService.MESSAGE

    override fun process(context: Context, uri: Uri): Intent {
        // A URI with no path segments opens the message list.
        return if (uri.pathSegments.isNullOrEmpty()) {
            MessageActivity.buildIntent(context)
        } else {
            if (uri.pathSegments[0] == CREATE) {
                CreateMessageActivity.buildIntent(context)
            } else {
                // A first segment that is not an integer is logged and becomes id 0.
                val messageId = try {
                    uri.pathSegments[0]
                            .toInt()
                } catch (e: Exception) {
                    Timber.e(e); 0
                }
                // A missing second segment throws and is caught, giving false; toBoolean is true
                // only for "true", in any letter case.
                val cameFromNotification = try {
                    uri.pathSegments[1]
                            ?.toBoolean() ?: false
                } catch (e: Exception) {
                    Timber.e(e); false
                }

                // The title comes from the fragment, with a fixed text when the URI has none.
                val messageTitle = uri.fragment ?: "Notificações"
                MessageDetailActivity.buildIntent(context, messageId, messageTitle, cameFromNotification)
            }
        }
    }
}
