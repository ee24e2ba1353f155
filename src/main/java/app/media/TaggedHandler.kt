/*
 * One class implements many callback interfaces and decides what each method does by casting
 * `delegate` to the object that method needs. It covers DASH manifest load callbacks on a
 * ManifestSource, a WebVTT-in-MP4 cue parser over a ByteReader, and RecyclerView position
 * bookkeeping. It also handles quirk lookups over a list, measurement logging and deep-link
 * storage, bottom-sheet insets, profile-installer results and cipher creation. `kind` is fixed by
 * the constructor or factory used, and only logEvent and toString read it. Every other method
 * assumes a delegate of the right type and throws ClassCastException otherwise. The handler keeps
 * no state beyond its two fields; all changes go to the delegate.
 */
package app.media

import app.arch.Mapper
import app.camera.Quirk
import app.channel.Messenger
import app.channel.StreamChannel
import app.check.Checks
import app.common.MediaConstants
import app.common.ParserException
import app.common.TrackGroup
import app.concurrent.FutureResult
import app.core.StateHolder
import app.core.UriUtil
import app.crypto.CipherFactory
import app.crypto.CipherSource
import app.dash.ManifestExpiredError
import app.dash.ManifestSource
import app.dash.TimingParser
import app.datasource.HttpException
import app.datasource.InvalidResponseCode
import app.decoder.DecoderConfig
import app.device.DeviceQuirks
import app.drm.DrmError
import app.drm.DrmEvents
import app.events.EventSinkBridge
import app.flow.MappingCollector
import app.future.AsyncTransform
import app.future.FutureUtil
import app.handler.DataHandler
import app.handler.ReferenceHolder
import app.insets.InsetListener
import app.insets.WindowInsets2
import app.loader.LoadRunner
import app.loader.Loadable
import app.loader.LoaderCallback
import app.loader.ParsedLoadable
import app.loader.UnexpectedLoadError
import app.manifest.Manifest
import app.meta.MetaInfo
import app.metrics.FrameMetricsRegistry
import app.pigeon.EventStreamHandler
import app.pigeon.PigeonCodec
import app.profile.InstallResultCallback
import app.recycler.LayoutManager
import app.recycler.LayoutParams
import app.recycler.UpdateOp
import app.recycler.ViewBoundsCallback
import app.recycler.ViewHolder
import app.retry.RetryAction
import app.sheet.InsetsListener
import app.sheet.SheetDialog
import app.source.ContinueCallback
import app.source.LoadEventInfo
import app.source.LoadableSource
import app.source.TrackGroups
import app.stream.StreamPeriod
import app.stream.StreamWrapper
import app.subtitle.CueGroup
import app.subtitle.CueParser
import app.subtitle.OutputOptions
import app.text.Cue
import app.text.CueBuilder
import app.time.UtcDecoder
import app.tracks.TrackInfo
import app.transition.CharMapping
import app.transition.ClientChannel
import app.transition.ConfigConstants
import app.transition.EventRouter
import app.transition.EventTask
import app.transition.InitState
import app.transition.LogChannel
import app.transition.MeasurementService
import app.transition.ServiceHost
import app.transition.SessionState
import app.util.ByteReader
import app.util.CueConsumer
import app.util.MediaLog
import app.util.MediaUtil
import app.values.ChangeListener
import app.values.Event
import app.values.ValueKey
import app.video.EventQueue
import app.webvtt.WebvttCueBuilder
import app.webvtt.WebvttParser

import android.app.Activity
import android.content.Context
import android.net.Uri
import android.os.Bundle
import android.text.TextUtils
import android.util.Log
import android.view.GestureDetector
import android.view.View

import androidx.camera.camera2.internal.compat.quirk.CaptureSessionOnClosedNotCalledQuirk
import androidx.camera.camera2.internal.compat.quirk.ExtraCroppingQuirk
import androidx.camera.camera2.internal.compat.quirk.SmallDisplaySizeQuirk
import androidx.profileinstaller.ProfileInstallReceiver
import androidx.recyclerview.widget.RecyclerView

import com.google.android.gms.internal.measurement.zzr
import com.google.android.material.bottomsheet.BottomSheetBehavior

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

import java.io.FileNotFoundException
import java.io.IOException
import java.io.Serializable
import java.lang.ref.Reference
import java.lang.ref.WeakReference
import java.nio.charset.StandardCharsets
import java.security.NoSuchAlgorithmException
import java.security.Provider
import java.security.Security
import java.util.ArrayList
import java.util.Collections
import java.util.Objects
import java.util.UUID

import javax.crypto.NoSuchPaddingException

/** Shared handler whose role is selected by [kind]; [delegate] holds the object it works on. */
class TaggedHandler(
    @JvmField val delegate: Any?,
    @JvmField val kind: Int,
) : LoaderCallback, CueParser, ContinueCallback, zzr, DataHandler, Flow<Any?>, InstallResultCallback,
    ViewBoundsCallback, CipherFactory, InsetListener, AsyncTransform {

    /**
     * Builds kind 9, which zza casts to a SessionState. requireNonNull makes a null argument fail
     * here rather than at the first log call.
     */
    constructor(bridge: SessionState) : this(Objects.requireNonNull(bridge), 9)

    /**
     * Builds kind 10, which selects the ClientChannel branch of logEvent.
     */
    constructor(channel: ClientChannel) : this(Objects.requireNonNull(channel), 10)

    /**
     * Builds kind 11; logEvent treats every kind except 10 as holding an EventRouter.
     */
    constructor(router: EventRouter) : this(Objects.requireNonNull(router), 11)

    /**
     * Copies the list into a new ArrayList, so later changes to the caller's list do not affect
     * findExact, findAll, hasInstanceOf or describe. All four cast the delegate back to
     * ArrayList<Quirk>.
     */
    constructor(list: List<*>) : this(ArrayList(list), 19)

    /**
     * The delegate becomes the one quirk whose class is exactly
     * CaptureSessionOnClosedNotCalledQuirk in the given quirk-list handler. It is null when that
     * list has no such quirk.
     */
    constructor(quirks: TaggedHandler) : this(
        quirks.findExact(CaptureSessionOnClosedNotCalledQuirk::class.java) as CaptureSessionOnClosedNotCalledQuirk?,
        4,
    )

    /**
     * Wraps a GestureDetector created with a null Handler, as kind 24.
     */
    constructor(context: Context, listener: GestureDetector.OnGestureListener) : this(
        GestureDetector(context, listener, null),
        24,
    )

    /**
     * delegateFor picks the delegate from the kind; any kind it does not list gets a
     * FrameMetricsRegistry.
     */
    constructor(kind: Int) : this(delegateFor(kind), kind)

    /**
     * Decides retry by walking the cause chain. If any cause in the chain is one of the listed
     * non-retryable types, the load is not retried. Otherwise the delay grows 1000 ms per earlier
     * error, capped at 5000: errorCount 1 gives 0 ms, 3 gives 2000 ms, and 7 gives min(6000, 5000)
     * = 5000 ms. The error is reported to the source's events before the action is returned.
     */
    override fun onLoadError(
        loadable: Loadable,
        elapsedMs: Long,
        durationMs: Long,
        error: IOException,
        errorCount: Int,
    ): RetryAction {
        val task = loadable as ParsedLoadable
        val source = delegate as ManifestSource
        val idSource = LoadEventInfo.idSource
        val taskId = task.taskId
        val stats = task.dataSource
        val uri = stats.lastUri
        val headers = stats.responseHeaders
        val bytesRead = stats.bytesRead
        val spec = task.dataSpec
        val info = LoadEventInfo(spec, uri, headers, elapsedMs, durationMs, bytesRead)
        var cause: Throwable? = error
        var retryDelayMs: Long
        // Visits error, then error.cause, and so on. The delay is computed only when the chain
        // runs out without hitting a non-retryable type.
        while (true) {
            if (cause == null) {
                retryDelayMs = Math.min((errorCount - 1) * 1000, 5000).toLong()
                break
            }
            // For InvalidResponseCode, only the instance whose reason equals 2008 stops retries;
            // other reasons keep walking the chain.
            if (cause is ParserException || cause is FileNotFoundException || cause is HttpException ||
                cause is UnexpectedLoadError || cause is InvalidResponseCode && cause.reason == 2008
            ) {
                // Sentinel, compared just below, that marks the no-retry decision.
                retryDelayMs = -9223372036854775807L
                break
            }
            cause = cause.cause
        }
        val action: RetryAction
        // The sentinel becomes the shared NO_RETRY action; any other value becomes a fresh action
        // carrying the computed delay.
        if (retryDelayMs == -9223372036854775807L) {
            action = LoadRunner.NO_RETRY
        } else {
            action = RetryAction(retryDelayMs, 0, false)
        }
        // The cancelled flag sent with the error event is the inverse of whatever isRetry reports
        // for the chosen action.
        val cancelled = !action.isRetry()
        source.events.loadError(info, task.type, error, cancelled)
        return action
    }

    /**
     * Reports the start of a manifest load. A first attempt (retryCount 0) has only the data spec
     * and elapsed time. A retry also carries the URI, headers and byte count that the data source
     * holds from the earlier attempt.
     */
    override fun onLoadStarted(
        loadable: Loadable,
        elapsedMs: Long,
        durationMs: Long,
        retryCount: Int,
    ) {
        val task = loadable as ParsedLoadable
        val source = delegate as ManifestSource
        val info: LoadEventInfo
        if (retryCount == 0) {
            val idSource = LoadEventInfo.idSource
            val taskId = task.taskId
            val spec = task.dataSpec
            info = LoadEventInfo(spec, elapsedMs)
        } else {
            val idSource = LoadEventInfo.idSource
            val taskId = task.taskId
            val stats = task.dataSource
            val uri = stats.lastUri
            val headers = stats.responseHeaders
            val bytesRead = stats.bytesRead
            val spec = task.dataSpec
            info = LoadEventInfo(spec, uri, headers, elapsedMs, durationMs, bytesRead)
        }
        val type = task.type
        // Only info, type and retryCount vary between calls; every other argument is the same for
        // every manifest load.
        source.events.loadStarted(
            info,
            type,
            -1,
            null,
            0,
            null,
            -9223372036854775807L,
            -9223372036854775807L,
            retryCount,
        )
    }

    override fun statusFor(name: String?): ValueKey = ValueKey.DEFAULT

    /**
     * Tries the two named security providers in that order and returns the first cipher obtained.
     * Providers missing from Security are skipped. If none is installed, or each one throws, it
     * falls back to getInstance with a null provider, and any exception from that last call
     * reaches the caller.
     */
    @Throws(NoSuchAlgorithmException::class, NoSuchPaddingException::class)
    override fun createCipher(algorithmName: String): Any? {
        val providers = arrayOf("GmsCore_OpenSSL", "AndroidOpenSSL")
        val validProviders = ArrayList<Provider>()
        for (i in 0 until 2) {
            val provider = Security.getProvider(providers[i])
            if (provider != null) {
                validProviders.add(provider)
            }
        }
        var firstException: Exception? = null
        for (requestedProvider in validProviders) {
            try {
                return (delegate as CipherSource).getInstance(algorithmName, requestedProvider)
            } catch (e: Exception) {
                if (firstException == null) {
                    firstException = e
                }
            }
        }
        return (delegate as CipherSource).getInstance(algorithmName, null)
    }

    override fun getChildAt(index: Int): View? = (delegate as LayoutManager).getChildAt(index)

    override fun getType(): Int = 2

    override fun registerListener(listener: ChangeListener) {
        (delegate as ReferenceHolder).add(listener)
    }

    /**
     * Returns the decorated bottom plus the bottom margin; for example, decorated bottom 300 and
     * margin 8 give 308. getTopInset subtracts the top margin instead, so together they span the
     * view including its margins.
     */
    override fun getBottomInset(view: View): Int {
        val params = view.layoutParams as LayoutParams
        return LayoutManager.getDecoratedBottom(view) + params.bottomMargin
    }

    /**
     * Deliberately does nothing; detach is the matching no-op.
     */
    fun attach(events: DrmEvents?) {}

    /**
     * Each collection re-collects the delegate flow, passing every value through a
     * MappingCollector built with 0 before it reaches the downstream collector.
     */
    override suspend fun collect(collector: FlowCollector<Any?>) {
        (delegate as Flow<Any?>).collect(MappingCollector(collector, 0))
    }

    /**
     * Matches subclasses as well, unlike findExact, which requires the exact class.
     */
    fun hasInstanceOf(type: Class<*>): Boolean {
        for (quirk in delegate as ArrayList<Quirk>) {
            if (type.isAssignableFrom(quirk.javaClass)) {
                return true
            }
        }
        return false
    }

    /**
     * Forwards an update op to the layout manager by command code: 1 added, 2 removed, 4 updated,
     * 8 moved. Any other code is silently ignored.
     */
    fun dispatchUpdate(update: UpdateOp) {
        val command = update.cmd
        val state = delegate as RecyclerView
        when (command) {
            1 -> state.mLayout.onItemsAdded(update.positionStart, update.itemCount)
            2 -> state.mLayout.onItemsRemoved(update.positionStart, update.itemCount)
            4 -> state.mLayout.onItemsUpdated(update.positionStart, update.itemCount)
            8 -> state.mLayout.onItemsMoved(update.positionStart, update.itemCount)
        }
    }

    /**
     * Scans every child, including hidden ones, and skips holders that are missing or removed. A
     * hidden holder at the wanted position is remembered, but the scan continues looking for a
     * visible one, which ends the scan at once. For example, a hidden holder at index 0 and a
     * visible one at index 3, both at position 5, return index 3's holder.
     */
    fun findViewHolderForPosition(position: Int): ViewHolder? {
        val state = delegate as RecyclerView
        val holders = state.mChildHelper
        val childCount = holders.getUnfilteredChildCount()
        var match: ViewHolder? = null
        for (index in 0 until childCount) {
            val holder = RecyclerView.getChildViewHolderInt(holders.getUnfilteredChildAt(index))
            if (holder == null || holder.isRemoved()) continue
            if (holder.mPosition != position) continue
            if ((holders.mHiddenViews as ArrayList<Any?>).contains(holder.itemView)) {
                match = holder
                continue
            }
            match = holder
            break
        }
        // If the only match found was hidden, this returns null instead of that hidden holder.
        return if (match != null &&
            !(holders.mHiddenViews as ArrayList<Any?>).contains(match.itemView)
        ) {
            match
        } else {
            null
        }
    }

    /**
     * Returns the first quirk, in list order, whose class equals `type` exactly; returns null when
     * there is none.
     */
    fun findExact(type: Class<*>): Quirk? {
        for (quirk in delegate as ArrayList<Quirk>) {
            if (quirk.javaClass == type) {
                return quirk
            }
        }
        return null
    }

    /**
     * Returns a new list, in list order, of every quirk assignable to `type`; the list is empty
     * when nothing matches.
     */
    fun findAll(type: Class<*>): ArrayList<Quirk> {
        val matches = ArrayList<Quirk>()
        for (quirk in delegate as ArrayList<Quirk>) {
            if (type.isAssignableFrom(quirk.javaClass)) {
                matches.add(quirk)
            }
        }
        return matches
    }

    fun cryptoConfig(): DecoderConfig? = null

    /**
     * Returns the delegate itself, so the result is meaningful only when this handler wraps a
     * DrmError or null.
     */
    fun sessionError(): DrmError? = delegate as DrmError?

    fun schemeId(): UUID = MediaConstants.defaultUuid

    fun sessionState(): Int = 1

    /**
     * Marks items in the half-open range [positionStart, positionStart + itemCount) as changed.
     * For example, start 3 with count 2 covers positions 3 and 4. Attached holders in range get
     * flag 2 and then either flag 1024 (null payload) or the payload appended. Cached holders in
     * range are flagged and recycled. mItemsChanged is set even when nothing falls in the range.
     */
    fun notifyItemRangeChanged(
        positionStart: Int,
        itemCount: Int,
        payload: Bundle?,
    ) {
        val state = delegate as RecyclerView
        val holders = state.mChildHelper
        val childCount = holders.getUnfilteredChildCount()
        val endItem = itemCount + positionStart
        for (index in 0 until childCount) {
            val view = holders.getUnfilteredChildAt(index)
            val holder = RecyclerView.getChildViewHolderInt(view)
            // Holders that report shouldIgnore are left untouched.
            if (holder == null || holder.shouldIgnore()) continue
            val position = holder.mPosition
            if (position >= positionStart && position < endItem) {
                holder.addFlags(2)
                if (payload == null) {
                    holder.addFlags(1024)
                } else if ((0x400 and holder.mFlags) == 0) {
                    // The payload list is created lazily, and the unmodifiable view wraps the same
                    // list, so it shows every later add.
                    if (holder.mPayloads == null) {
                        val batch = ArrayList<Any?>()
                        holder.mPayloads = batch
                        holder.mUnmodifiedPayloads = Collections.unmodifiableList(batch)
                    }
                    holder.mPayloads.add(payload)
                }
                (view.layoutParams as LayoutParams).mInsetsDirty = true
            }
        }
        val cache = state.mRecycler
        val cached = cache.mCachedViews
        // Walking the cache from the end keeps the indices still to be visited valid, even if
        // recycling an entry shrinks the list.
        for (i in cached.size - 1 downTo 0) {
            val holder = cached[i] as ViewHolder?
            if (holder != null) {
                val position = holder.mPosition
                if (position >= positionStart && position < endItem) {
                    holder.addFlags(2)
                    cache.recycleCachedViewAt(i)
                }
            }
        }
        state.mItemsChanged = true
    }

    /**
     * Shifts every attached and cached holder at position >= from by `distance`. For example, from
     * 4 with distance 2 turns positions 4 and 5 into 6 and 7 and leaves 3 alone. Only a shifted
     * attached holder sets mStructureChanged; layout is requested and mItemsAddedOrRemoved is set
     * on every call.
     */
    fun offsetPositions(from: Int, distance: Int) {
        val state = delegate as RecyclerView
        val holders = state.mChildHelper
        val childCount = holders.getUnfilteredChildCount()
        for (index in 0 until childCount) {
            val holder = RecyclerView.getChildViewHolderInt(holders.getUnfilteredChildAt(index))
            if (holder == null || holder.shouldIgnore()) continue
            if (holder.mPosition >= from) {
                holder.offsetPosition(distance, false)
                state.mState.mStructureChanged = true
            }
        }
        val cached = state.mRecycler.mCachedViews
        val size = cached.size
        for (i in 0 until size) {
            val holder = cached[i] as ViewHolder?
            if (holder != null && holder.mPosition >= from) {
                holder.offsetPosition(distance, false)
            }
        }
        state.requestLayout()
        state.mItemsAddedOrRemoved = true
    }

    /**
     * Applies a move from `from` to `to` over the inclusive range between them. The moved holder
     * jumps by to - from, and every other holder in the range shifts one step to close the gap.
     * For example, moving 2 to 5 turns 2 into 5 and 3, 4, 5 into 2, 3, 4. Moving 5 to 2 turns 5
     * into 2 and 2, 3, 4 into 3, 4, 5.
     */
    fun offsetPositionsForMove(from: Int, to: Int) {
        val state = delegate as RecyclerView
        val holders = state.mChildHelper
        val childCount = holders.getUnfilteredChildCount()
        // Starts at -1 for the forward case; only the backward branch below sets it to 1, matching
        // childOffset.
        var cachedOffset = -1
        val start: Int
        val end: Int
        val childOffset: Int
        if (from < to) {
            start = from
            end = to
            childOffset = -1
        } else {
            end = from
            start = to
            childOffset = 1
        }
        // Unlike offsetPositions, this loop does not skip holders that report shouldIgnore.
        for (index in 0 until childCount) {
            val holder = RecyclerView.getChildViewHolderInt(holders.getUnfilteredChildAt(index))
            if (holder != null) {
                val position = holder.mPosition
                if (position >= start && position <= end) {
                    if (position == from) {
                        holder.offsetPosition(to - from, false)
                    } else {
                        holder.offsetPosition(childOffset, false)
                    }
                    state.mState.mStructureChanged = true
                }
            }
        }
        val cache = state.mRecycler
        val cacheStart: Int
        val cacheEnd: Int
        if (from < to) {
            cacheStart = from
            cacheEnd = to
        } else {
            cacheEnd = from
            cacheStart = to
            cachedOffset = 1
        }
        val cached = cache.mCachedViews
        val size = cached.size
        for (i in 0 until size) {
            val holder = cached[i] as ViewHolder?
            if (holder != null) {
                val position = holder.mPosition
                if (position >= cacheStart && position <= cacheEnd) {
                    if (position == from) {
                        holder.offsetPosition(to - from, false)
                    } else {
                        holder.offsetPosition(cachedOffset, false)
                    }
                }
            }
        }
        state.requestLayout()
        state.mItemsAddedOrRemoved = true
    }

    /**
     * Called once per prepared wrapper. Only the call that brings pendingPrepareCount down to zero
     * or below goes on to build the period's track groups and notify its callback. Groups are
     * concatenated in wrapper order; for example, wrappers with 2 and 3 groups give 5 slots, the
     * first wrapper's at 0 to 1 and the second's at 2 to 4.
     */
    fun onWrapperPrepared() {
        val period = delegate as StreamPeriod
        if (--period.pendingPrepareCount > 0) {
            return
        }
        val wrappers = period.wrappers
        var total = 0
        for (wrapper in wrappers) {
            wrapper.checkPrepared()
            total += wrapper.trackGroups.length
        }
        // The first pass only counts, so this array is sized exactly and the second pass fills
        // every slot.
        val groups = arrayOfNulls<TrackGroup>(total)
        val allWrappers = period.wrappers
        var groupIndex = 0
        for (wrapper in allWrappers) {
            wrapper.checkPrepared()
            val length = wrapper.trackGroups.length
            var i = 0
            while (i < length) {
                wrapper.checkPrepared()
                groups[groupIndex] = wrapper.trackGroups.get(i)
                i++
                groupIndex++
            }
        }
        period.trackGroups = TrackGroups(groups)
        period.callback.onPrepared(period)
    }

    fun detach(events: DrmEvents?) {}

    /**
     * Removes the first weak reference whose referent is this very activity (identity comparison),
     * then detaches the registry's listener from the activity's window. The window listener is
     * removed even when no matching reference was found.
     */
    fun removeFrameMetricsListener(activity: Activity) {
        val registry = delegate as FrameMetricsRegistry
        val references = registry.activities as ArrayList<Reference<*>>
        val iterator = references.iterator()
        while (iterator.hasNext()) {
            val reference: Reference<*> = iterator.next() as WeakReference<*>
            if (reference.get() === activity) {
                references.remove(reference)
                // Stopping right after list.remove matters: continuing the same iterator after a
                // structural change to an ArrayList throws ConcurrentModificationException.
                break
            }
        }
        activity.window.removeOnFrameMetricsAvailableListener(registry.listener as PageNavigator)
    }

    fun needsSecureDecoder(mimeType: String?): Boolean = false

    /**
     * The mapping runs synchronously before the future is built, so an exception from map is
     * thrown out of apply rather than held in the returned future.
     */
    override fun apply(input: Any?): FutureResult = FutureUtil.immediate((delegate as Mapper).map(input))

    /**
     * Logs a profile-installer result and then passes the code to the receiver. Codes 6, 7 and 8
     * are logged at error level with `data` attached as the throwable, and all others at debug
     * level. Codes with no name, such as 9, log an empty message.
     */
    override fun onResult(code: Int, data: Serializable?) {
        val message = when (code) {
            1 -> "RESULT_INSTALL_SUCCESS"
            2 -> "RESULT_ALREADY_INSTALLED"
            3 -> "RESULT_UNSUPPORTED_ART_VERSION"
            4 -> "RESULT_NOT_WRITABLE"
            5 -> "RESULT_DESIRED_FORMAT_UNSUPPORTED"
            6 -> "RESULT_BASELINE_PROFILE_NOT_FOUND"
            7 -> "RESULT_IO_EXCEPTION"
            8 -> "RESULT_PARSE_EXCEPTION"
            10 -> "RESULT_INSTALL_SKIP_FILE_SUCCESS"
            11 -> "RESULT_DELETE_SKIP_FILE_SUCCESS"
            else -> ""
        }
        if (code != 6 && code != 7 && code != 8) {
            Log.d("ProfileInstaller", message)
        } else {
            Log.e("ProfileInstaller", message, data as Throwable?)
        }
        (delegate as ProfileInstallReceiver).setResultCode(code)
    }

    /**
     * Takes and clears the pending value in one step while holding the lock on that same
     * reference. It refreshes only when the value differs from the current one; a null pending
     * value does nothing.
     */
    fun applyPending() {
        val holder = delegate as StateHolder
        synchronized(holder.pendingValue) {
            val value = holder.pendingValue.getAndSet(null) as Int?
            if (value != null) {
                if (value != holder.currentValue()) {
                    holder.refresh()
                }
                return
            }
        }
    }

    override fun onAdded(event: Event?) {}

    /**
     * For kind 10, only an empty origin is accepted: params are logged at once under the fixed
     * origin "auto" and event name "_err" with the current time, and `name` is not used. A
     * non-empty origin throws IllegalStateException. Every other kind is routed through an
     * EventRouter.
     */
    fun logEvent(
        origin: String?,
        name: String?,
        params: Bundle?,
    ) {
        when (kind) {
            10 -> {
                val empty = TextUtils.isEmpty(origin)
                val channel = delegate as ClientChannel
                if (!empty) {
                    throw IllegalStateException("Unexpected call on client side")
                }
                channel.logInternal("auto", "_err", params, true, true, System.currentTimeMillis())
                return
            }
            else -> {
                val empty = TextUtils.isEmpty(origin)
                val router = delegate as EventRouter
                // An empty origin records an error naming the event instead of logging it, and
                // does nothing at all when the router has no service.
                if (empty) {
                    val service = router.service
                    if (service != null) {
                        val logger = service.logger
                        MeasurementService.requireActive(logger)
                        logger.errorLog.log(name, "AppId not known when logging event")
                    }
                } else {
                    // A non-empty origin posts an EventTask holding this handler and the
                    // arguments, so the event is handled later on the router's worker.
                    router.worker().post(EventTask(this, origin, name, params))
                }
                return
            }
        }
    }

    /**
     * Must be called on the service's worker, which checkOnWorker checks, and does nothing while
     * the service is restricted. An empty bundle stores nothing. Otherwise the link is a relative
     * URI whose path is the origin, or "auto" when empty, with one query parameter per bundle key.
     * For example, origin "" with a=1 gives "auto?a=1". The link and the current time are then
     * stored together.
     */
    fun recordDeepLink(origin: String, params: Bundle) {
        val service = delegate as MeasurementService
        val worker = service.worker
        MeasurementService.requireActive(worker)
        worker.checkOnWorker()
        if (!service.isRestricted()) {
            val link: String?
            if (params.isEmpty) {
                link = null
            } else {
                val path = if (origin.isEmpty()) "auto" else origin
                val builder = Uri.Builder()
                builder.path(path)
                for (key in params.keySet()) {
                    builder.appendQueryParameter(key, params.getString(key))
                }
                link = builder.build().toString()
            }
            if (!TextUtils.isEmpty(link)) {
                val prefs = service.prefs
                MeasurementService.requireInitialized(prefs)
                prefs.deepLink.set(link)
                val now = System.currentTimeMillis()
                prefs.deepLinkTime.set(now)
            }
        }
    }

    /**
     * Every ended load is passed to the source as a cancellation; the `released` flag is not
     * consulted.
     */
    override fun onLoadEnded(
        loadable: Loadable,
        elapsedMs: Long,
        durationMs: Long,
        released: Boolean,
    ) {
        val task = loadable as ParsedLoadable
        (delegate as ManifestSource).onLoadCanceled(task, elapsedMs, durationMs)
    }

    /**
     * Due only when a timestamp was stored and strictly more than the configured timeout has
     * passed. For example, stored 1000, now 5000 and timeout 3000 give elapsed 4000 > 3000, so
     * true; an elapsed time equal to the timeout gives false.
     */
    fun isFetchDue(): Boolean {
        if (hasStoredTimestamp()) {
            val state = delegate as MeasurementService
            val now = System.currentTimeMillis()
            val prefs = state.prefs
            MeasurementService.requireInitialized(prefs)
            val elapsed = now - prefs.deepLinkTime.get()
            val timeoutKey = ConfigConstants.deepLinkTimeout
            if (elapsed > state.config.getLong(null, timeoutKey)) {
                return true
            }
        }
        return false
    }

    /**
     * Handles a finished manifest load. It reports completion, then counts the old leading periods
     * that start before the new manifest's first period. A dynamic manifest may be rejected and
     * reloaded. An accepted manifest is stored, the manifest URI is updated, and processing waits
     * for a clock offset when a dynamic manifest still lacks one.
     */
    override fun onManifestLoaded(
        loadable: Loadable,
        elapsedMs: Long,
        durationMs: Long,
    ) {
        val task = loadable as ParsedLoadable
        val state = delegate as ManifestSource
        val idSource = LoadEventInfo.idSource
        val loadId = task.taskId
        val spec = task.dataSpec
        val stats = task.dataSource
        val uri = stats.lastUri
        val responseHeaders = stats.responseHeaders
        val bytesRead = stats.bytesRead
        val info = LoadEventInfo(spec, uri, responseHeaders, elapsedMs, durationMs, bytesRead)
        state.events.loadCompleted(info, task.type)
        val manifest = task.result as Manifest
        val previous = state.manifest
        val previousPeriodCount = if (previous == null) 0 else previous.periods.size
        val firstStartMs = manifest.period(0).startMs
        // For example, old periods starting at 0, 10 and 20 with a new first period at 10 give
        // startPeriodIndex 1.
        var startPeriodIndex = 0
        while (startPeriodIndex < previousPeriodCount &&
            state.manifest.period(startPeriodIndex).startMs < firstStartMs
        ) {
            startPeriodIndex++
        }
        // return@accepted leaves this block and goes on to store the manifest. Static manifests
        // skip the block's checks and are always accepted.
        run accepted@{
            if (manifest.isDynamic) {
                // Out of sync when more old periods remain than the new manifest has. For example,
                // 3 old periods with index 1 leave 2, which is more than a new manifest's 1.
                if (previousPeriodCount - startPeriodIndex > manifest.periods.size) {
                    MediaLog.warn("DashMediaSource", "Loaded out of sync manifest")
                } else {
                    val expiredPublishTime = state.expiredPublishTime
                    // Accepted when no expired publish time is recorded, which the sentinel marks,
                    // or when the publish time scaled by 1000 is later than it. Acceptance also
                    // resets the stale-reload counter.
                    if (expiredPublishTime == -9223372036854775807L || manifest.publishTime * 1000L > expiredPublishTime) {
                        state.staleReloadAttempt = 0
                        return@accepted
                    }
                    MediaLog.warn(
                        "DashMediaSource",
                        "Loaded stale dynamic manifest: " + manifest.publishTime + ", " + state.expiredPublishTime,
                    )
                }
                // The counter is compared before it is incremented. With a minimum retry count of
                // 3, the first three rejections reload after 0, 1000 and 2000 ms, and the fourth
                // stores ManifestExpiredError.
                if (state.staleReloadAttempt++ < state.errorPolicy.minRetryCount(task.type)) {
                    val retryDelayMs = Math.min((state.staleReloadAttempt - 1) * 1000, 5000)
                    state.handler.postDelayed(state.refreshTask, retryDelayMs.toLong())
                    return
                }
                state.fatalError = ManifestExpiredError()
                return
            }
        }
        state.manifest = manifest
        val pending = state.loadPending
        // Stays true only if a load was already pending and the new manifest is dynamic.
        state.loadPending = manifest.isDynamic and pending
        state.loadStartTime = elapsedMs - durationMs
        state.loadEndTime = elapsedMs
        // Advances the period id base by the number of old leading periods that the new manifest
        // no longer covers.
        state.firstPeriodId += startPeriodIndex
        synchronized(state.uriLock) {
            // The URI is replaced only if this load used the current manifestUri, so a URI changed
            // during the load is not overwritten. The manifest's own location wins over the data
            // source's last URI.
            if (task.dataSpec.uri.equals(state.manifestUri)) {
                val redirectedUri = state.manifest.location
                state.manifestUri = redirectedUri ?: UriUtil.resolve(task.dataSource.lastUri)
            }
        }
        val current = state.manifest
        // A clock offset is fetched only for a dynamic manifest with none known yet; otherwise the
        // manifest is processed straight away.
        if (current.isDynamic && state.clockOffset == -9223372036854775807L) {
            val utcTiming = current.utcTiming
            if (utcTiming != null) {
                val scheme = utcTiming.scheme
                // The direct schemes parse the value inline. The http-iso schemes use
                // TimingParser, http-xsdate uses UtcDecoder(1), and ntp uses loadNtpOffset. Any
                // other scheme reports a timing error, and a manifest without UTC timing falls
                // back to NTP.
                if (!Objects.equals(scheme, "urn:mpeg:dash:utc:direct:2014") &&
                    !Objects.equals(scheme, "urn:mpeg:dash:utc:direct:2012")
                ) {
                    if (!Objects.equals(scheme, "urn:mpeg:dash:utc:http-iso:2014") &&
                        !Objects.equals(scheme, "urn:mpeg:dash:utc:http-iso:2012")
                    ) {
                        if (!Objects.equals(scheme, "urn:mpeg:dash:utc:http-xsdate:2014") &&
                            !Objects.equals(scheme, "urn:mpeg:dash:utc:http-xsdate:2012")
                        ) {
                            if (!Objects.equals(scheme, "urn:mpeg:dash:utc:ntp:2014") &&
                                !Objects.equals(scheme, "urn:mpeg:dash:utc:ntp:2012")
                            ) {
                                state.onTimingError(IOException("Unsupported UTC timing scheme"))
                                return
                            }
                            state.loadNtpOffset()
                            return
                        }
                        state.loadUtcTiming(utcTiming, UtcDecoder(1))
                        return
                    }
                    state.loadUtcTiming(utcTiming, TimingParser())
                    return
                }
                try {
                    // The offset is the parsed time minus the load end time; for example, a parsed
                    // time of 10000 and a loadEndTime of 9400 give 600.
                    state.clockOffset = MediaUtil.parseDateTime(utcTiming.value) - state.loadEndTime
                    state.processManifest(true)
                } catch (parseException: ParserException) {
                    state.onTimingError(parseException)
                }
                return
            }
            state.loadNtpOffset()
            return
        }
        state.processManifest(true)
    }

    /**
     * Because the test is strictly greater than zero, an unset or zero timestamp counts as absent,
     * which also keeps isFetchDue false.
     */
    fun hasStoredTimestamp(): Boolean {
        val prefs = (delegate as MeasurementService).prefs
        MeasurementService.requireInitialized(prefs)
        return prefs.deepLinkTime.get() > 0L
    }

    override fun onDiagnostic() {
        Log.d("ProfileInstaller", "DIAGNOSTIC_PROFILE_IS_COMPRESSED")
    }

    override fun getTopInset(view: View): Int {
        val params = view.layoutParams as LayoutParams
        return LayoutManager.getDecoratedTop(view) - params.topMargin
    }

    override fun priority(track: TrackInfo?): Int = 1

    override fun update(name: String?, key: ValueKey?) {}

    override fun getParentTop(): Int = (delegate as LayoutManager).getPaddingTop()

    override fun getAll(): Collection<*> = Collections.EMPTY_LIST

    override fun onRemoved(event: Event?) {}

    override fun defaultName(): String? = null

    /**
     * Returns a copy of the name's set, so callers can change it freely. An unknown name gets the
     * shared immutable empty list.
     */
    override fun valuesFor(name: String?): List<*> {
        val values = (delegate as ReferenceHolder).entries.get(name) as HashSet<*>?
        if (values != null) {
            return ArrayList(values)
        }
        return Collections.EMPTY_LIST
    }

    override fun release(track: TrackInfo?) {}

    override fun stop() {}

    override fun start() {}

    /**
     * For example, a height of 800 with bottom padding 16 gives 784.
     */
    override fun getParentBottom(): Int {
        val lm = delegate as LayoutManager
        return lm.mHeight - lm.getPaddingBottom()
    }

    /**
     * Only kind 26 treats the delegate as its text; every other kind falls back to Any.toString.
     */
    override fun toString(): String = when (kind) {
        26 -> delegate as String
        else -> super.toString()
    }

    /**
     * Parses MP4-boxed WebVTT from data[offset, offset + length). Each top-level box starts with
     * an 8-byte size and type, and its size includes that header. vttc boxes become one cue each,
     * and other boxes are skipped. All cues go to the consumer in a single CueGroup whose two
     * times are both the sentinel.
     */
    override fun parse(
        data: ByteArray,
        offset: Int,
        length: Int,
        options: OutputOptions,
        consumer: CueConsumer,
    ) {
        val reader = delegate as ByteReader
        // Limiting the reader to offset + length and then positioning it at offset keeps parsing
        // inside the given slice.
        reader.reset(data, offset + length)
        reader.setPosition(offset)
        val cues = ArrayList<Cue>()
        while (reader.bytesLeft() > 0) {
            Checks.checkFormat("Incomplete Mp4Webvtt Top Level box header found.", reader.bytesLeft() >= 8)
            val boxSize = reader.readInt()
            // 'vttc' box: one cue with optional settings and payload
            if (reader.readInt() == 1987343459) {
                // For example, a 40-byte vttc box leaves 32 bytes of child boxes, and a 20-byte
                // payl child inside it holds 12 bytes of text.
                var remaining = boxSize - 8
                var text: CharSequence? = null
                var builder: CueBuilder? = null
                while (remaining > 0) {
                    Checks.checkFormat("Incomplete vtt cue box header found.", remaining >= 8)
                    val childSize = reader.readInt()
                    val childType = reader.readInt()
                    remaining -= 8
                    val payloadLength = childSize - 8
                    val bytes = reader.data
                    val position = reader.position
                    val unusedName = MediaUtil.NAME
                    // Every child's payload is decoded as UTF-8 and skipped before its type is
                    // checked, so unknown children are consumed the same way.
                    val payload = String(bytes, position, payloadLength, StandardCharsets.UTF_8)
                    reader.skipBytes(payloadLength)
                    remaining -= payloadLength
                    // 'sttg': cue settings
                    if (childType == 1937011815) {
                        val settings = WebvttCueBuilder()
                        WebvttParser.parseCueSettings(payload, settings)
                        // If a box holds several sttg or payl children, the last of each kind
                        // wins.
                        builder = settings.build()
                        continue
                    }
                    // 'payl': cue text
                    if (childType == 1885436268) {
                        text = WebvttParser.parseCueText(null, payload.trim { it <= ' ' }, Collections.EMPTY_LIST)
                    }
                }
                // A vttc box with no payl child still produces a cue, with empty text.
                if (text == null) {
                    text = ""
                }
                val cue: Cue
                if (builder != null) {
                    builder.text = text
                    // Settings parsed from sttg are kept, but the alignment is cleared before
                    // building.
                    builder.alignment = null
                    cue = builder.build()
                } else {
                    val unusedPattern = WebvttParser.CUE_PATTERN
                    val fallback = WebvttCueBuilder()
                    fallback.text = text
                    cue = fallback.build().build()
                }
                cues.add(cue)
                continue
            }
            reader.skipBytes(boxSize - 8)
        }
        consumer.accept(CueGroup(-9223372036854775807L, -9223372036854775807L, cues))
    }

    /**
     * Which wrapper asked does not matter; the request is forwarded once for the whole period.
     */
    override fun onContinueRequested(source: LoadableSource) {
        val wrapper = source as StreamWrapper
        val period = delegate as StreamPeriod
        period.callback.onContinueRequested(period)
    }

    override fun statusOf(track: TrackInfo?): ValueKey = ValueKey.DEFAULT

    override fun namesFor(track: TrackInfo?): List<*>? = null

    override fun setMetadata(metadata: MetaInfo?) {}

    /**
     * Replaces the dialog's insets listener with a new one built for these insets. The old
     * listener is removed from the behavior's callbacks first, and the new one is attached to the
     * window and added only if absent. The insets are returned unchanged, so they still reach
     * other views.
     */
    override fun onApplyInsets(view: View, insets: WindowInsets2): WindowInsets2 {
        val dialog = delegate as SheetDialog
        val previous = dialog.insetsListener
        if (previous != null) {
            dialog.behavior.callbacks.remove(previous)
        }
        val newInsetsListener = InsetsListener(dialog.container, insets)
        dialog.insetsListener = newInsetsListener
        newInsetsListener.attach(dialog.window)
        val behavior: BottomSheetBehavior<*> = dialog.behavior
        val current = dialog.insetsListener
        val callbacks = behavior.callbacks
        if (!callbacks.contains(current)) {
            callbacks.add(current)
        }
        return insets
    }

    /**
     * Picks a log channel from the level. Level 1 logs to debug, 2 to error, 4 to info and 5 to
     * warn; every other level goes to verbose. For error and warn, isDebugLogs takes priority, and
     * otherwise isAndroidLogs picks between the plain and default channels. With 2 or 3 template
     * arguments they follow the message. With one, the argument is passed first. Any other count
     * logs the message alone.
     */
    override fun zza(
        level: Int,
        message: String,
        templateArgs: List<*>,
        isDebugLogs: Boolean,
        isAndroidLogs: Boolean,
    ) {
        val index = level - 1
        val host: ServiceHost = delegate as SessionState
        val channel: LogChannel
        if (index != 0) {
            if (index != 1) {
                if (index != 3) {
                    if (index != 4) {
                        val logger = (host.service as MeasurementService).logger
                        MeasurementService.requireActive(logger)
                        channel = logger.verboseLog
                    } else if (isDebugLogs) {
                        val logger = (host.service as MeasurementService).logger
                        MeasurementService.requireActive(logger)
                        channel = logger.warnLogDebug
                    } else if (!isAndroidLogs) {
                        val logger = (host.service as MeasurementService).logger
                        MeasurementService.requireActive(logger)
                        channel = logger.warnLogPlain
                    } else {
                        val logger = (host.service as MeasurementService).logger
                        MeasurementService.requireActive(logger)
                        channel = logger.warnLog
                    }
                } else {
                    val logger = (host.service as MeasurementService).logger
                    MeasurementService.requireActive(logger)
                    channel = logger.infoLog
                }
            } else if (isDebugLogs) {
                val logger = (host.service as MeasurementService).logger
                MeasurementService.requireActive(logger)
                channel = logger.errorLogDebug
            } else if (!isAndroidLogs) {
                val logger = (host.service as MeasurementService).logger
                MeasurementService.requireActive(logger)
                channel = logger.errorLogPlain
            } else {
                val logger = (host.service as MeasurementService).logger
                MeasurementService.requireActive(logger)
                channel = logger.errorLog
            }
        } else {
            val logger = (host.service as MeasurementService).logger
            MeasurementService.requireActive(logger)
            channel = logger.debugLog
        }
        val size = templateArgs.size
        if (size != 1) {
            if (size != 2) {
                if (size != 3) {
                    channel.log(message)
                    return
                }
                channel.log(message, templateArgs[0], templateArgs[1], templateArgs[2])
                return
            }
            channel.log(message, templateArgs[0], templateArgs[1])
            return
        }
        channel.log(templateArgs[0], message)
    }

    companion object {
        @JvmStatic
        fun forVideoEvents(messenger: Messenger, instanceName: String): TaggedHandler {
            val queue = EventQueue(26)
            val bridge = EventSinkBridge(queue, 16)
            val channelName = if (instanceName.length > 0) {
                "dev.flutter.pigeon.video_player_android.VideoEventChannel.videoEvents." + instanceName
            } else {
                "dev.flutter.pigeon.video_player_android.VideoEventChannel.videoEvents"
            }
            val handler = EventStreamHandler(bridge)
            StreamChannel(messenger, channelName, PigeonCodec.INSTANCE).setHandler(handler)
            return TaggedHandler(queue, 17)
        }

        @JvmStatic
        fun describe(quirks: TaggedHandler): String {
            val names = ArrayList<String>()
            for (quirk in quirks.delegate as ArrayList<Quirk>) {
                names.add(quirk.javaClass.simpleName)
            }
            val builder = StringBuilder()
            val iterator = names.iterator()
            if (iterator.hasNext()) {
                while (true) {
                    builder.append(iterator.next() as CharSequence)
                    if (!iterator.hasNext()) {
                        break
                    }
                    builder.append(" | " as CharSequence)
                }
            }
            return builder.toString()
        }

        @JvmStatic
        fun fromStateCode(code: String?): TaggedHandler {
            val state = if (!TextUtils.isEmpty(code) && code!!.length <= 1) {
                CharMapping.fromChar(code[0])
            } else {
                InitState.UNINITIALIZED
            }
            return TaggedHandler(state, 8)
        }

        /**
         * Kinds 3 and 5 look up one quirk in the device-wide quirk list, so their delegate is null
         * when the device has no such quirk.
         */
        private fun delegateFor(kind: Int): Any? = when (kind) {
            2 -> ByteReader()
            3 -> DeviceQuirks.quirks.findExact(SmallDisplaySizeQuirk::class.java) as SmallDisplaySizeQuirk?
            5 -> {
                val quirk = DeviceQuirks.quirks.findExact(ExtraCroppingQuirk::class.java) as ExtraCroppingQuirk?
                quirk
            }
            13 -> ReferenceHolder()
            else -> FrameMetricsRegistry(1)
        }
    }
}
