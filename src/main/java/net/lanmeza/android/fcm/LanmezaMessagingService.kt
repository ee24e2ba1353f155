package net.lanmeza.android.fcm

import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Build

import androidx.core.app.ActivityCompat
import androidx.core.app.NotificationCompat
import androidx.core.app.NotificationManagerCompat
import androidx.core.content.ContextCompat
import androidx.localbroadcastmanager.content.LocalBroadcastManager

import br.com.fendavo.bookshelf.storage.runtime.ApiState

import com.google.firebase.messaging.FirebaseMessagingService
import com.google.firebase.messaging.RemoteMessage
import com.google.gson.Gson
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.Moshi
import com.squareup.moshi.kotlin.reflect.KotlinJsonAdapterFactory

import net.lanmeza.android.R
import net.lanmeza.android.domain.base.Event
import net.lanmeza.android.domain.myactivities.model.notification.MyActivitiesNotification
import net.lanmeza.android.domain.user.model.User
import net.lanmeza.android.log.LanmezaLogController
import net.lanmeza.android.navigation.IUriProcessor
import net.lanmeza.android.presentation.device.DeviceHelper
import net.lanmeza.android.presentation.doubt.DoubtUriProcessor
import net.lanmeza.android.presentation.message.MessageUriProcessor
import net.lanmeza.android.presentation.myactivities.MyActivitiesUriProcessor
import net.lanmeza.android.presentation.support.SupportUriProcessor
import net.lanmeza.android.presentation.user.UserHelper

import org.koin.android.ext.android.inject

import timber.log.Timber

class LanmezaMessagingService : FirebaseMessagingService() {

    private val deviceHelper: DeviceHelper by inject()
    private val userHelper: UserHelper by inject()
    /**
     * Read once, on first access; a value not wrapped in Event.Data gives null, and later changes
     * to userHelper.user are not seen by this service instance.
     */
    private val user: User? by lazy {
        val userEvent = userHelper.user.value
        (userEvent as? Event.Data<*>)?.data as User?
    }
    private val localBroadcastManager: LocalBroadcastManager by inject()

    companion object {
        // Action of the local broadcast sent for activity pushes that carry params, so open
        // screens can refresh.
        const val UPDATE_SCREEN_INTENT = "updateScreenIntent"

        // Group key set on every notification posted here, so the system can bundle them together.
        private const val LANMEZA_NOTIFICATION = "net.lanmeza.android.fcm.LanmezaNotification"
        private const val DEFAULT_CHANNEL = "default"
    }

    /**
     * Called when a new token for the default Firebase project is generated.
     *
     * @param token The token used for sending messages to this application instance.
     */
    override fun onNewToken(token: String) {
        Timber.tag("Push notification").d("Refreshed token: %s", token)

        // Device info is sent only when the new token is non-empty and an access token is stored;
        // the completion callback is empty, so the result is ignored.
        if (token.isNotEmpty() && !ApiState.tokenManager.getAccessToken().isNullOrEmpty()) {
            deviceHelper.registerDeviceInfo { }
        }
    }

    /**
     * Called when message is received.
     *
     * @param remoteMessage Object representing the message received from Firebase Cloud Messaging.
     */
    override fun onMessageReceived(remoteMessage: RemoteMessage) {
        val data = remoteMessage.data

        // The notification is built from the data map alone, whether or not the message also has a
        // notification part.
        buildDataNotification(data)

        // Log the notification payload body, if any.
        try {
            // For data-only messages the notification part is null, so this logs null.
            Timber.tag("Push notification").d(remoteMessage.notification?.body)
        } catch (e: Exception) {
            Timber.tag("Push notification").d(e)
        }
    }

    private fun buildDataNotification(data: Map<String, String>) {
        var uri: String
        var group: String = "default"
        var itemId: String
        var itemTitle: String
        val notificationId: Int
        val contentText: String

        // "service" wins over "type": for example {"type":"support"} gives group "support", and a
        // map with neither gives "default". The group is also used as the channel id below.
        group = data["service"] ?: (data["type"] ?: "default")
        // Missing item_id or item_title become empty strings, which are passed on unchanged to the
        // URI builders.
        itemId = data["item_id"] ?: ""
        itemTitle = data["item_title"] ?: ""
        // A non-numeric "id" is treated as missing. Without an id, a random value in 0..99 is used,
        // so two such pushes can share an id and the later one replaces the earlier notification.
        notificationId = data["id"]?.toIntOrNull() ?: (Math.random() * 100).toInt()
        val contentUrl = data["content_url"]

        val titleText = data.get("title") ?: this.getString(R.string.app_name)
        // A non-blank content_url takes precedence over all group routing; the id, message and
        // title are placed directly into the link.
        if (!contentUrl.isNullOrBlank()) {
            contentText = data.get("message") ?: ""
            uri = "lanmeza://link#$contentUrl#%$notificationId/$contentText/$titleText"
        } else {
            contentText = data.get("message") ?: ""

            uri =
                when (group) {
                    // Several aliases share the message-detail route, so "messaging",
                    // "announcement" and "announcement_user" pushes all open the same screen.
                    IUriProcessor.LanmezaService.MESSAGE.path, "messaging", "announcement", "message", "announcement_user" -> {
                        MessageUriProcessor
                            .buildUriForMessageDetail(itemId, itemTitle, true)
                    }

                    IUriProcessor.LanmezaService.DOUBT.path, "doubt", "comment" -> {
                        // "42#Thanks" gives doubt id "42", subtitle "Comentário respondido" and
                        // content "Thanks". "42" alone gives "Dúvida respondida" with empty
                        // content. split always returns at least one element (an empty itemId
                        // gives [""]), so index 0 exists; segments after index 1 are ignored.
                        val itemIdSplit = itemId.split("#")
                        val subTitle: String
                        val content: String

                        if (itemIdSplit.size > 1) {
                            subTitle = "Comentário respondido"
                            content = itemIdSplit[1]
                        } else {
                            subTitle = "Dúvida respondida"
                            content = ""
                        }

                        DoubtUriProcessor
                            .buildUriForDoubtDetail(itemIdSplit[0], subTitle, content)
                    }

                    IUriProcessor.LanmezaService.HELP.path, "support" -> {
                        SupportUriProcessor
                            .buildUriForTicketDetail(itemId, itemTitle)
                    }

                    IUriProcessor.LanmezaService.ACTIVITY.path -> {
                        val params = data["params"]

                        // Receipt is tracked only when a user was loaded; the whole user object is
                        // serialised with Gson for the log call.
                        if (this.user != null) {
                            val userJson = Gson().toJson(this.user)
                            LanmezaLogController.trackMyActivities(
                                userJson,
                                "maestro:notification",
                                "received"
                            )
                        }

                        if (params != null) {
                            val moshi: Moshi =
                                Moshi.Builder().add(KotlinJsonAdapterFactory()).build()
                            val jsonAdapter: JsonAdapter<MyActivitiesNotification> =
                                moshi.adapter(MyActivitiesNotification::class.java)

                            // fromJson can return null or throw on malformed params; a throw is
                            // treated as null. With a null result, the code falls back to the
                            // activities list URI.
                            val myActivitiesNotification = try {
                                jsonAdapter.fromJson(params)
                            } catch (e: Exception) {
                                Timber.tag("Push notification").d(e)
                                null
                            }

                            // Sent whenever params is present, even when parsing failed and the
                            // result is null.
                            localBroadcastManager.sendBroadcast(
                                Intent(
                                    UPDATE_SCREEN_INTENT
                                )
                            )

                            // A missing listTitle becomes an empty title; without a listId the
                            // generic activities URI is used instead.
                            if (myActivitiesNotification?.listId != null) {
                                val listId = myActivitiesNotification.listId ?: ""
                                val title = myActivitiesNotification.listTitle ?: ""
                                MyActivitiesUriProcessor
                                    .buildUriForList(listId, title)
                            } else {
                                MyActivitiesUriProcessor
                                    .buildUriForActivities()
                            }
                        } else {
                            MyActivitiesUriProcessor
                                .buildUriForActivities()
                        }
                    }

                    else -> {
                        "lanmeza://init"
                    }
                }
        }

        // Notification channels exist only from API 26 onward; the channel id is the group, so
        // each distinct service value gets its own channel.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            val name = getChannelLabel(group)
            val importance = NotificationManager.IMPORTANCE_DEFAULT
            val mChannel = NotificationChannel(group, name, importance)
            val notificationManager =
                getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
            notificationManager.createNotificationChannel(mChannel)
        }

        val i = Intent(Intent.ACTION_VIEW, Uri.parse(uri))

        // The notification id doubles as the request code; FLAG_IMMUTABLE keeps the wrapped intent
        // from being changed by whoever sends it.
        val pending =
            PendingIntent.getActivity(
                this,
                notificationId,
                i,
                PendingIntent.FLAG_IMMUTABLE
            )

        // The channel id passed here is the group, matching the channel created above on API 26
        // and later.
        val builderPush =
            NotificationCompat.Builder(this, group)
                .setSmallIcon(R.drawable.ic_smile_logo)
                .setContentTitle(titleText)
                .setStyle(
                    NotificationCompat
                        .BigTextStyle()
                        .bigText(contentText)
                )
                .setContentIntent(pending)
                .setColor(ContextCompat.getColor(this, R.color.colorPrimary))
                .setContentText(contentText)
                .setGroup(LANMEZA_NOTIFICATION)
                .setAutoCancel(true)

        // Without the permission the method returns after building everything, so the push is
        // dropped without being shown.
        if (ActivityCompat.checkSelfPermission(
                this,
                android.Manifest.permission.POST_NOTIFICATIONS
            ) != PackageManager.PERMISSION_GRANTED
        ) {
            return
        }

        // Posting with an id that is already shown replaces that notification rather than adding a
        // second one.
        NotificationManagerCompat
            .from(this)
            .notify(
                notificationId,
                builderPush.build()
            )
    }

    /**
     * Only the MESSAGE, DOUBT and HELP paths get their own labels. Aliases such as "support" or
     * "messaging" get the default label, even though they still get a separate channel id.
     */
    private fun getChannelLabel(group: String) = when {
        group == IUriProcessor.LanmezaService.MESSAGE.path -> getString(R.string.message_channel)
        group == IUriProcessor.LanmezaService.DOUBT.path -> getString(R.string.doubt_channel)
        group == IUriProcessor.LanmezaService.HELP.path -> getString(R.string.help_channel)
        else -> getString(R.string.default_channel)
    }
}
