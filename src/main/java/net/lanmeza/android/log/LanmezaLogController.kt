/*
 * Sends app analytics events as JSON to a remote event tracker and exposes the app's Timber
 * logging. init stores the tracker client, the scheduler and the device properties, then plants a
 * logging tree. Each public track method builds a mutable map of fields and passes it with an
 * event name to trackEvent. trackEvent adds the name, lets setDefaultProperties add environment,
 * application, device and current-user fields, and posts the result on the background scheduler,
 * only logging the outcome. Methods that take userInfoJson also embed a reduced copy of that JSON
 * built by simplifyUserInfo, and init has to run before any event is tracked.
 */
package net.lanmeza.android.log

import android.app.Activity
import android.content.Context
import com.google.firebase.analytics.FirebaseAnalytics
import com.google.gson.Gson
import io.reactivex.SingleObserver
import io.reactivex.disposables.Disposable
import java.util.AbstractMap
import net.lanmeza.android.data.provider.remote.EventTrackerHost
import net.lanmeza.android.domain.base.Event
import net.lanmeza.android.domain.user.model.User
import net.lanmeza.android.domain.util.AppPropertiesProvider
import net.lanmeza.android.domain.util.ISchedulerProvider
import net.lanmeza.android.presentation.device.DeviceHelper
import net.lanmeza.android.presentation.user.UserHelper
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.RequestBody
import org.json.JSONObject
import org.koin.core.KoinComponent
import timber.log.Timber

/**
 * A singleton whose fields are set once by init and read by every track call; KoinComponent
 * provides getKoin, which is used to look up DeviceHelper and UserHelper at call time.
 */
object LanmezaLogController: KoinComponent {

    /**
     * Both lateinit fields are read in trackEvent, so tracking before init throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var eventTrackerClient: IEventTrackerApi
    private lateinit var scheduler: ISchedulerProvider
    /**
     * These defaults stay in place until init overwrites them, and getDeviceInfo reads them on
     * every event.
     */
    private var deviceModelName: String = "Generic Android"
    private var deviceAppVersion: String = ""
    private var deviceOSVersion: String = ""
    private var deviceAppBuild: String = ""
    private var deviceOSName: String = "Android"
    private var deviceId: String = ""
    /**
     * Used only by trackMyActivities, and only when an Activity is passed.
     */
    private lateinit var fbAnalytics: FirebaseAnalytics
    private const val USER_ACTIVATE_SECTION = "user:activate:section"
    private const val CONTENT_SEARCH = "plantao-estudos:conteudos"
    /**
     * The %s is filled by String.format with the caller's type, so type "video" gives
     * "plantao-estudos:video:screen".
     */
    private const val CONTENT_SEARCH_SCREEN = "plantao-estudos:%s:screen"
    private const val CONTENT_SEARCH_FILTERS = "plantao-estudos:%s:filter"
    private const val CONTENT_SEARCH_QUESTION = "plantao-estudos:question"

    /**
     * Public event names for callers; setDefaultProperties sends the text before the first colon
     * as "application", so this one yields "activities".
     */
    const val ACTIVITIES_TASK_LIST = "activities:task-list"
    const val ACTIVITIES_TASK_LIST_VIDEO_EXTERNAL_CLICK = "activities:task-list:video:external:click"
    const val ACTIVITIES_TASK_LIST_FILTER = "activities:task-list:filter"
    const val ACTIVITIES_TASK_LIST_FILTER_CHECKBOX = "activities:task-list:only-available-todo"
    const val ACTIVITIES_SUBTASK_GROUP_VIDEO_EXTERNAL_CLICK = "activities:subtask-group:video:external:click"
    const val ACTIVITIES_SUBTASK_GROUP_SEND = "activities:eo-tests:end-test-button:click"
    const val ACTIVITIES_SUBTASK_GROUP_SEND_SUCCESS = "activities:eo-tests:end-test-confirmation-button:click:success"
    const val ACTIVITIES_SUBTASK_GROUP_SEND_ERROR = "activities:eo-tests:end-test-confirmation-button:click:failure"
    const val ACTIVITIES_QUESTION_PAGE_VIEW = "activities:question:pageview"
    const val ACTIVITIES_QUESTION_VIDEO_EXTERNAL_CLICK = "activities:question:video:external:click"
    const val ACTIVITIES_QUICK_ANSWER_CLICK = "activities:quick-answer:click"
    const val ACTIVITIES_QUICK_ANSWER_SEND = "activities:quick-answer:submit"
    /**
     * Contains a %s placeholder that the caller must format before passing it as an event name.
     */
    const val ACTIVITIES_QUESTION_SUPPORT_POPUP_ATTEMPT = "activities:question:popup:%s:attempt"
    const val ACTIVITIES_QUESTION_VIDEO_RESOLUTION_CLICK = "activities:question:video:resolution:click"
    const val ACTIVITIES_QUESTION_FILE_CLICK = "activities:question:read:click"
    const val ACTIVITIES_QUESTION_DOUBTS_CLICK = "activities:question:doubts:click"


    const val MY_ACTIVITIES_NOTIFICATION = "maestro:notification"
    const val MY_ACTIVITIES_HOME_VIEW = "maestro:home"
    const val MY_ACTIVITIES_LIST_SUBJECT = "maestro:subject_lists"
    const val MY_ACTIVITIES_SUBJECTS_VIEW = "maestro:subjects"
    const val MY_ACTIVITIES_CONTENT_HISTORY = "maestro:content_history"
    const val MY_ACTIVITIES_MATERIAL = "maestro:material"
    const val MY_ACTIVITIES_MATERIAL_VIEW = "maestro:material_view"
    const val MY_ACTIVITIES_MATERIAL_LIST = "maestro:list_material"
    const val MY_ACTIVITIES_LIST_CONTENTS_VIEW = "maestro:list_contents"
    const val MY_ACTIVITIES_CONTENT_VIEW = "maestro:content_view"
    const val MY_ACTIVITIES_LIST_ANSWER_VIEW = "maestro:content_answer_view"

    /**
     * Keys and action values that callers put into the extra or params maps.
     */
    const val ACTIVITY_TYPE = "activity_type"
    const val ACTION_ALERT_NOT_PERFORMED = "alert_not_performed"
    const val ACTION_ALERT_EXPIRE_SOON = "alert_expire_soon"
    const val ACTION_EXPIRED = "alert_expired"
    const val ACTION_CORRECTED = "alert_corrected"
    const val ACTION_SEND_REPLY = "send_reply"
    const val ACTION_SAVE_REPLY = "save_reply"
    const val ACTION_SEARCH = "search"
    const val ACTION_ACCESS = "access"

    //Lanmeza app
    const val LANMEZA_MY_DOUBTS = "lanmeza:my_doubts"
    const val LANMEZA_SEND_DOUBT = "lanmeza:my_doubts_send"
    const val LANMEZA_DOUBTS_FAVORITES= "lanmeza:my_doubts_favorites"
    const val LANMEZA_DOUBTS_COMMENTS= "lanmeza:my_doubts_comments"
    const val LANMEZA_SEND_COMMENT = "lanmeza:my_doubts_comments_send"
    const val LANMEZA_OPEN_MATERIAL_FILE = "lanmeza:my_doubts_open_material"
    const val LANMEZA_OPEN_RESOLUTION_FILE = "lanmeza:my_doubts_feedback"
    const val LANMEZA_BOOKMARK_DOUBT = "lanmeza:my_doubts_bookmark"
    const val LANMEZA_UNBOOKMARK_DOUBT = "lanmeza:my_doubts_unbookmark"
    /**
     * These %s templates are formatted by callers; for example, LANMEZA_CONTENT_LIST with "video"
     * becomes "lanmeza:video".
     */
    const val LANMEZA_CHAPTER_DOUBT_LIST = "lanmeza:%s_show:chapter:doubt"
    const val LANMEZA_CHAPTER_DOUBT_SHOW = "lanmeza:%s_show:chapter:doubt_show"
    const val LANMEZA_QUESTION_DOUBT_LIST= "lanmeza:%s_show:question:doubt"
    const val LANMEZA_QUESTION_DOUBT_SHOW= "lanmeza:%s_show:question:doubt_show"
    const val LANMEZA_CHAPTER_QUESTION_DOUBT_LIST= "lanmeza:%s_show:chapter:question:doubt"
    const val LANMEZA_CHAPTER_QUESTION_DOUBT_SHOW= "lanmeza:%s_show:chapter:question:doubt_show"
    const val LANMEZA_CHAPTER_QUESTION_SHOW = "lanmeza:%s_show:chapter:question"
    const val LANMEZA_CHAPTER_SHOW = "lanmeza:%s_show:chapter"
    const val LANMEZA_QUESTION_SHOW = "lanmeza:%s_show:question"
    const val LANMEZA_CONTENT_SHOW = "lanmeza:%s_show"
    const val LANMEZA_CONTENT_LIST = "lanmeza:%s"
    const val LANMEZA_CONTENT_TYPE_LIST = "lanmeza:content"

    const val MESSAGING_NOTIFICATION =  "messaging:notification"

    const val OPEN_PUSH = "app:push:open"

    const val PAGE_PICTURE_SEARCH = "bookshelf:pagepicturesearch"
    const val PAGE_PICTURE_SEARCH_CAPTURE =  "bookshelf:pagepicturesearch:capture"

    const val ACTION_PUSH = "push"
    const val ACTION_NOTIFICATION_TYPE_RECEIVED = "received"
    const val ACTION_NOTIFICATION_TYPE_SEEN = "action"

    const val STATUS = "status"
    const val LIST_ID = "list_id"
    private const val LIST_CATEGORY = "list_category"
    private const val OBJECT_CATEGORY = "object_category"
    private const val OBJECT_ID = "object_id"
    const val CONTENT_EDITION_ID = "content_edition_id"
    const val CONTENT_TYPE ="content_type"

    /**
     * Top-level payload keys used by the track methods that build their own maps.
     */
    private const val PLATFORM = "platform"
    private const val APP_BUNDLE = "app_bundle"
    private const val USER ="user"
    private const val DEVICE = "device"
    private const val PARAMS = "params"
    private const val TASK_NODE_ID = "task_workflow_ids"
    private const val ANDROID = "android"
    private const val LANMEZA = "lanmeza"

    private const val BOOKSHELF_OPEN = "bookshelf:home"
    private const val BOOKSHELF_READER= "bookshelf:reader"
    private const val BOOKSHELF_READER_LIST = "bookshelf:reader:openobjectslist"
    private const val BOOKSHELF_READER_CONTENT = "bookshelf:reader:openobject"
    private const val BOOKSHELF_READER_AUDIO_ENABLED = "bookshelf:reader:audioenabled"

    private const val BOOK_ID = "book_id"
    private const val AUDIO_ENABLED = "audio_enabled"
    private const val TYPE =  "type_book"
    private const val PUSH_ID =  "push_id"

    private const val ACTION = "action"

    /**
     * Top-level keys that setDefaultProperties fills with parallel arrays taken from the current
     * user.
     */
    private const val GRADE_IDS = "grade_ids"
    private const val UNIT_IDS = "unit_ids"
    private const val CLASS_IDS = "class_ids"
    private const val NETWORK_IDS = "network_ids"
    private const val ROLE_IDS = "role_ids"
    private const val LEVEL_IDS = "level_ids"

    private const val GRADE_NAME = "grade_names"
    private const val UNIT_NAME = "unit_names"
    private const val CLASS_NAME = "class_names"
    private const val NETWORK_NAME = "network_names"
    private const val ROLE_NAME = "role_names"
    private const val LEVEL_NAME = "level_names"

    fun init(context: Context, scheduler: ISchedulerProvider, eventTrackerClient: IEventTrackerApi) {

        // Returns as soon as any Timber tree is planted, so after the first init plants its tree,
        // later calls change nothing; if other code plants a tree first, nothing is stored here at
        // all.
        if(Timber.forest().isNotEmpty())
            return

        this.eventTrackerClient = eventTrackerClient
        this.scheduler = scheduler

        fbAnalytics = FirebaseAnalytics.getInstance(context)

        // getOrNull returns null when no DeviceHelper is registered, and deviceId then stays
        // empty.
        val deviceUtils = getKoin().rootScope.getOrNull<DeviceHelper>()

        deviceId   = deviceUtils?.getDeviceId() ?: ""
        deviceModelName   = AppPropertiesProvider(context).model
        deviceOSVersion = AppPropertiesProvider(context).osVersion
        deviceOSName = AppPropertiesProvider(context).osName
        deviceAppVersion = AppPropertiesProvider(context).appVersion
        deviceAppBuild = AppPropertiesProvider(context).appBuild

        // Planting happens after the fields are set, and this tree is what makes later init calls
        // return early.
        Timber.plant(CrashlyticsTree())

        // Sends "user:activate:section" with value "open" at once, which is why the client and
        // scheduler are assigned above it.
        trackUserActiveSection()
    }

    /**
     * Returns Timber's tree that forwards each call to every planted tree.
     */
    fun log(): Timber.Tree {
        return Timber.asTree()
    }

    /**
     * The tag applies only to the next log call made on the returned tree.
     */
    fun tag(tag: String): Timber.Tree {
        return Timber.tag(tag)
    }

    private fun trackUserActiveSection() {

        val data: MutableMap<String, Any> = HashMap()
        data["value"] = "open"

        trackEvent(USER_ACTIVATE_SECTION, data)
    }

    fun trackContentSearchClick(result: String) {
        val data: MutableMap<String, Any> = HashMap()
        data["click-on"] = result

        trackEvent(CONTENT_SEARCH, data)
    }

    /**
     * The caller's map is changed here: "page" is removed, and trackEvent then adds event_name,
     * device and the other default fields into the same map.
     */
    fun trackContentSearchFilters(type: String, filters: HashMap<String, Any>) {
        if (filters.containsKey("page")) {
            filters.remove("page")
        }
        val event = String.format(CONTENT_SEARCH_FILTERS, type)

        trackEvent(event, filters)
    }

    fun trackContentSearchScreenInteraction(type: String, result: String?) {

        // Nothing is sent unless both type and result are non-empty; a null result is skipped.
        if(type.isNotEmpty() == true && result?.isNotEmpty() == true) {
            val event = String.format(CONTENT_SEARCH_SCREEN, type)

            val data: MutableMap<String, Any> = HashMap()
            data["click-on"] = result

            trackEvent(event, data)
        }
    }

    fun trackContentSearchQuestion(questionData: HashMap<String, Any>) {
        val event = CONTENT_SEARCH_QUESTION

        // Equality with a new HashMap holds only for an empty map, so empty input sends nothing; a
        // non-empty map is mutated by trackEvent.
        val questionDataEqualsToEmptyHashMap = questionData.equals(HashMap<String, Any>())
        if (!questionDataEqualsToEmptyHashMap) {
            trackEvent(event, questionData)
        }
    }

    /**
     * With the default empty map, the check below fails and no event is sent.
     */
    fun trackLanmeza(type: String, data: HashMap<String, out Any?> = HashMap()) {

        if(type.isNotEmpty() == true && !data.isNullOrEmpty()) {
            @Suppress("UNCHECKED_CAST")
            trackEvent(type, data as MutableMap<String, Any>)
        }
    }

    /**
     * params and data are the same object, so removing "page" and setting only_available_todo both
     * change the caller's map.
     */
    fun trackFilterActivities(type: String, data: HashMap<String, Any> = HashMap()) {
        val params = data

        if (params.containsKey("page")) {
            params.remove("page")
        }

        // Needs at least two entries after "page" is removed: {"page":1,"subject":"x"} sends
        // nothing, while {"page":1,"a":1,"b":2} is sent.
        if(type.isNotEmpty() == true && !data.isNullOrEmpty() && data.size > 1) {
            // Becomes true when the key was present, whatever its value was (so false becomes
            // true), and false when it was absent.
            data["only_available_todo"] = data.containsKey("only_available_todo")
            // The filters are nested under "params", with the defaults added at the top level.
            trackEvent(type, mutableMapOf(PARAMS to data))
        }
    }

    /**
     * Gson parses objects into maps, arrays into ArrayList and numbers into Double, which is what
     * the casts below rely on; userInfoJson must be a JSON object.
     */
    private fun simplifyUserInfo(userInfoJson: String): MutableMap<*, *> {
        val userInfoData = Gson().fromJson(userInfoJson, Map::class.java)

        val mutableUserInfoData = userInfoData.toMutableMap()
        // Drops the bulky group lists and the token so they are not sent with each event.
        mutableUserInfoData.remove("zendeskTags")
        mutableUserInfoData.remove("services")
        mutableUserInfoData.remove("classes")
        mutableUserInfoData.remove("grades")
        mutableUserInfoData.remove("units")
        mutableUserInfoData.remove("networks")
        mutableUserInfoData.remove("levels")
        mutableUserInfoData.remove("token")
        mutableUserInfoData.remove("menu")

        val roles = mutableUserInfoData["roles"]
        if (roles != null) {
            var userProfile = ""
            // Each role is a parsed JSON object, and only the last role's name is kept; an empty
            // list leaves userProfile as "".
            for (role in roles as ArrayList<*>) {
                val thisRole = role as AbstractMap<*, *>
                userProfile = thisRole["name"] as String
            }

            val roleSimplified = emptyMap<String, Any>().toMutableMap()
            roleSimplified["perfil"] = userProfile

            // Maps the profile text to a group label, so "Professor" gives "TEACHERS", and any
            // other text gives "".
            when(userProfile) {
                "Coordenador" -> roleSimplified["name"] = "COORDINATORS"
                "Adm Escola" -> roleSimplified["name"] = "ADMINISTRATORS"
                "Aluno" -> roleSimplified["name"] = "STUDENTS"
                "Coordenador Pedagógico" -> roleSimplified["name"] = "COORDINATORS"
                "Professor" -> roleSimplified["name"] = "TEACHERS"
                "Direção" -> roleSimplified["name"] = "PRINCIPALS"
                "Comunicação" -> roleSimplified["name"] = "MANAGERS"
                else -> roleSimplified["name"] = ""
            }

            // Sends rolesSelected as {"perfil": profile text, "name": label}.
            mutableUserInfoData["rolesSelected"] = roleSimplified
        }
        // Renames id to somos_id; because Gson reads numbers as Double, id 42 is sent as 42.0, and
        // a missing id gives a null value.
        mutableUserInfoData["somos_id"] = mutableUserInfoData["id"]
        mutableUserInfoData.remove("id")

        return mutableUserInfoData
    }

    /**
     * extra is copied into a new params map, so the caller's map is left unchanged.
     */
    fun trackOpenWebViewPush(userInfoJson: String, eventName: String, extra: HashMap<String, Any>? = null) {
        val mutableData = emptyMap<String, Any>().toMutableMap()
        val mutableParams = emptyMap<String, Any>().toMutableMap()

        extra?.forEach {
            mutableParams[it.key] = it.value
        }

        mutableData[PLATFORM] = ANDROID
        mutableData[APP_BUNDLE] = LANMEZA
        mutableData[USER] = simplifyUserInfo(userInfoJson)
        mutableData[PARAMS] = mutableParams

        trackEvent(eventName, mutableData)
    }

    /**
     * tasksId is sent as given under task_workflow_ids.
     */
    fun trackTask(userInfoJson: String, eventName: String, tasksId: String) {
        val mutableData = emptyMap<String, Any>().toMutableMap()

        mutableData[PLATFORM] = ANDROID
        mutableData[APP_BUNDLE] = LANMEZA
        mutableData[TASK_NODE_ID] = tasksId
        mutableData[USER] = simplifyUserInfo(userInfoJson)

        trackEvent(eventName, mutableData)
    }

    /**
     * Uses a fixed event name and only the common fields plus the reduced user info.
     */
    fun trackBookshelfOpening(userInfoJson: String) {
        val eventName = BOOKSHELF_OPEN
        val mutableData = emptyMap<String, Any>().toMutableMap()

        mutableData[PLATFORM] = ANDROID
        mutableData[APP_BUNDLE] = LANMEZA
        mutableData[USER] = simplifyUserInfo(userInfoJson)

        trackEvent(eventName, mutableData)
    }

    /**
     * Adds book_id and type_book to the common fields.
     */
    fun trackReaderOpening(userInfoJson: String, bookId: String, type: String) {
        val eventName = BOOKSHELF_READER
        val mutableData = emptyMap<String, Any>().toMutableMap()

        mutableData[BOOK_ID] = bookId
        mutableData[PLATFORM] = ANDROID
        mutableData[APP_BUNDLE] = LANMEZA
        mutableData[TYPE] = type
        mutableData[USER] = simplifyUserInfo(userInfoJson)

        trackEvent(eventName, mutableData)
    }

    /**
     * Sends the same fields as trackReaderOpening plus the audio_enabled flag.
     */
    fun trackReaderAudioEnable(userInfoJson: String, bookId: String, type: String, enabled: Boolean) {
        val eventName = BOOKSHELF_READER_AUDIO_ENABLED
        val mutableData = emptyMap<String, Any>().toMutableMap()

        mutableData[BOOK_ID] = bookId
        mutableData[PLATFORM] = ANDROID
        mutableData[APP_BUNDLE] = LANMEZA
        mutableData[TYPE] = type
        mutableData[AUDIO_ENABLED] = enabled
        mutableData[USER] = simplifyUserInfo(userInfoJson)

        trackEvent(eventName, mutableData)
    }

    /**
     * list_category holds the caller's content category.
     */
    fun trackOpeningContentList(userInfoJson: String, bookId: String, contentCategory: String) {
        val eventName = BOOKSHELF_READER_LIST
        val mutableData = emptyMap<String, Any>().toMutableMap()

        mutableData[BOOK_ID] = bookId
        mutableData[LIST_CATEGORY] = contentCategory
        mutableData[PLATFORM] = ANDROID
        mutableData[APP_BUNDLE] = LANMEZA
        mutableData[USER] = simplifyUserInfo(userInfoJson)

        trackEvent(eventName, mutableData)
    }

    /**
     * Sends object_category and object_id for the opened content.
     */
    fun trackOpeningContent(userInfoJson: String, bookId: String, contentCategory: String, contentId: String) {
        val eventName = BOOKSHELF_READER_CONTENT
        val mutableData = emptyMap<String, Any>().toMutableMap()

        mutableData[BOOK_ID] = bookId
        mutableData[OBJECT_CATEGORY] = contentCategory
        mutableData[OBJECT_ID] = contentId
        mutableData[PLATFORM] = ANDROID
        mutableData[APP_BUNDLE] = LANMEZA
        mutableData[USER] = simplifyUserInfo(userInfoJson)

        trackEvent(eventName, mutableData)
    }

    /**
     * Before init, description reads "Generic Android - Android - " because the OS version is
     * still empty.
     */
    private fun getDeviceInfo(): HashMap<String, String> {
        val device =  HashMap<String, String>()

        device["id"] = deviceId
        device["description"] = "$deviceModelName - $deviceOSName - $deviceOSVersion"
        device["app_version"] = deviceAppVersion
        device["app_build"] = deviceAppBuild
        device["type"] = ANDROID

        return device
    }

    fun trackPagePicture(userInfoJson: String, eventName: String) {
        val mutableData = emptyMap<String, Any>().toMutableMap()

        mutableData[PLATFORM] = ANDROID
        mutableData[APP_BUNDLE] = LANMEZA
        mutableData[USER] = simplifyUserInfo(userInfoJson)

        trackEvent(eventName, mutableData)
    }

    /**
     * action is put first, so an "action" key in extra replaces it; null values from extra are
     * kept.
     */
    fun trackMyActivities(userInfoJson: String, eventName: String, action: String, extra: HashMap<String, out Any?>? = null, activity: Activity? = null) {
        val mutableData = emptyMap<String, Any>().toMutableMap()
        val mutableParams = emptyMap<String, Any?>().toMutableMap()

        mutableParams[ACTION] = action
        extra?.forEach {
            mutableParams[it.key] = it.value
        }

        // The screen name is the second colon-separated part, so "maestro:home" gives "home"; the
        // event name must contain a colon, or the index throws.
        activity?.let { fbAnalytics.setCurrentScreen(it, eventName.split(":")[1],null) }

        mutableData[PLATFORM] = ANDROID
        mutableData[APP_BUNDLE] = LANMEZA
        mutableData[PARAMS] = mutableParams

        val dataComplete = mutableData
        dataComplete[USER] = simplifyUserInfo(userInfoJson)

        trackEvent(eventName, dataComplete)
    }

    /**
     * Same layout as trackMyActivities, but params hold only the action and no screen is set.
     */
    fun trackMessaging(userInfoJson: String, eventName: String, action: String) {
        val mutableData = emptyMap<String, Any>().toMutableMap()
        val mutableParams = emptyMap<String, Any>().toMutableMap()

        mutableParams[ACTION] = action

        mutableData[PLATFORM] = ANDROID
        mutableData[APP_BUNDLE] = LANMEZA
        mutableData[PARAMS] = mutableParams

        val dataComplete = mutableData
        dataComplete[USER] = simplifyUserInfo(userInfoJson)

        trackEvent(eventName, dataComplete)
    }

    /**
     * Synchronized on the object, so map building and subscribing run one at a time; the network
     * call itself runs on the background scheduler.
     */
    @Synchronized
    private fun trackEvent(name: String, data: MutableMap<String, Any>) {
        // This writes into the caller's map, so the same map also carries event_name afterwards.
        data["event_name"] = name

        // Must follow the event_name step, because setDefaultProperties reads event_name to derive
        // "application".
        setDefaultProperties(data)

        val MEDIA_TYPE_JSON = "application/json; charset=utf-8".toMediaTypeOrNull()
        val dataJson = JSONObject(data as Map<*, *>)
        val requestBody = RequestBody.create(MEDIA_TYPE_JSON, dataJson.toString())

        // The Disposable is not kept, so a request cannot be cancelled; failures are only logged
        // and are not retried.
        eventTrackerClient.addEvent(requestBody)
            .subscribeOn(scheduler.backgroundThread())
            .subscribe(object : SingleObserver<TrackerResponseAPI> {
                // Only logs whether the subscription is already disposed.
                override fun onSubscribe(d: Disposable) {
                    tag("EventTracker").d("onSubscribe : %b", d.isDisposed)
                }

                override fun onSuccess(s: TrackerResponseAPI) {
                    tag("EventTracker").d("Track success")
                }

                override fun onError(error: Throwable) {
                    log().e(error)
                }
            })
    }

    private fun setDefaultProperties(properties: MutableMap<String, Any>) {

        // Always uses the environment of the host for the build type "release", whatever the
        // running build is.
        properties["environment"] = EventTrackerHost.hostFromBuildType("release").environment

        val eventName = properties["event_name"] as? String
        if (eventName != null) {
            // split always returns at least one element, so the fallback never applies; a name
            // without a colon becomes its own application value.
            val applicationName = eventName.split(":").firstOrNull() ?: "lanmeza"
            properties["application"] = applicationName
        }

        // Overwrites any "device" value the caller set.
        properties["device"] = getDeviceInfo()

        // Any exception in the lookup or cast gives null; with no user, the user and group fields
        // below are left out.
        val user = try {
            (getKoin().rootScope.getOrNull<UserHelper>()?.user?.value as? Event.Data<User>)?.data
        } catch (_: Exception) { null }

        val userPrep = HashMap<String, Any>()

        user?.let {
            userPrep["somos_id"]= it.id.toString()
            // When a user is found, this replaces the "user" entry set by the caller (such as the
            // simplifyUserInfo map) with one that holds only somos_id.
            properties["user"] = userPrep

            // Each group below builds id and name arrays in the same order, so index i of the ids
            // matches index i of the names; an empty group adds neither key.
            val roles = it.roles
            if (roles.isNotEmpty()) {
                val roleIDs = mutableListOf<String>()
                val roleNames = mutableListOf<String>()
                roles.iterator().forEach { role ->
                    roleIDs.add(role.id)
                    roleNames.add(role.name)
                }

                properties[ROLE_IDS] = roleIDs.toTypedArray()
                properties[ROLE_NAME] = roleNames.toTypedArray()
            }

            val userNetworks = it.networks
            if (userNetworks.isNotEmpty()) {
                val networksID = mutableListOf<String>()
                val networksName = mutableListOf<String>()
                userNetworks.iterator().forEach { item ->
                    networksID.add(item.id)
                    networksName.add(item.name)
                }

                properties[NETWORK_IDS] = networksID.toTypedArray()
                properties[NETWORK_NAME] = networksName.toTypedArray()
            }

            val userUnits = it.units
            if (userUnits.isNotEmpty()) {
                val unitIds = mutableListOf<String>()
                val unitNames = mutableListOf<String>()
                userUnits.iterator().forEach { item ->
                    unitIds.add(item.id)
                    unitNames.add(item.name)
                }

                properties[UNIT_IDS] = unitIds.toTypedArray()
                properties[UNIT_NAME] = unitNames.toTypedArray()
            }

            val userClasses = it.classes
            if (userClasses.isNotEmpty()) {
                val classIds = mutableListOf<String>()
                val classNames = mutableListOf<String>()
                userClasses.iterator().forEach { item ->
                    classIds.add(item.id)
                    classNames.add(item.name)
                }

                properties[CLASS_IDS] = classIds.toTypedArray()
                properties[CLASS_NAME] = classNames.toTypedArray()
            }

            val userGrades = it.grades
            if (userGrades.isNotEmpty()) {
                val gradeIds = mutableListOf<String>()
                val gradeNames = mutableListOf<String>()
                userGrades.iterator().forEach { item ->
                    gradeIds.add(item.id)
                    gradeNames.add(item.name)
                }

                properties[GRADE_IDS] = gradeIds.toTypedArray()
                properties[GRADE_NAME] = gradeNames.toTypedArray()
            }

            val userLevel = it.levels
            if (userLevel.isNotEmpty()) {
                val levelIds = mutableListOf<String>()
                val levelNames = mutableListOf<String>()
                userLevel.iterator().forEach { item ->
                    levelIds.add(item.id)
                    levelNames.add(item.name)
                }

                properties[LEVEL_IDS] = levelIds.toTypedArray()
                properties[LEVEL_NAME] = levelNames.toTypedArray()
            }
        }

        // Logs the full property map under the "trackProperties" tag before trackEvent serializes
        // it.
        properties.toString().run {
            Timber.tag("trackProperties").d(this)
        }
    }
}
