/*
 * Runs one of 30 deferred actions chosen by an integer kind, reading its two untyped arguments,
 * agent and header, by casting them to the types that branch expects. Callers choose the branch
 * through the primary constructor, or through a secondary constructor that fixes kind at 8 or 25.
 * A mismatch between kind and argument types shows up only as a ClassCastException when run()
 * executes, not at construction. Kinds 0 through 28 each have their own branch, and every other
 * value falls through to the Recorder branch.
 */
package dispatch

import action.CallbackAction
import analytics.Message
import android.app.job.JobParameters
import android.content.Context
import android.content.Intent
import android.graphics.Rect
import android.graphics.SurfaceTexture
import android.media.ImageWriter
import android.os.Process
import android.os.StrictMode
import android.util.Log
import android.view.Surface
import android.view.View
import androidx.fragment.app.b0_2
import androidx.fragment.app.u0_2
import androidx.fragment.app.y0_2
import batch.Batcher
import binder.PlayerBinder
import binder.PlayerClient
import callback.Consumer
import camera.Creator
import checks.Checks
import com.google.android.datatransport.runtime.scheduling.jobscheduling.JobInfoSchedulerService
import com.google.android.gms.tasks.TaskCompletionSource
import com.google.firebase.perf.metrics.AppStartTrace
import config.PrefsCache
import events.Event
import events.EventHandler
import executor.SerialExecutor
import filters.CameraFilter
import futures.FutureHolder
import image.ImageReleaseListener
import inject.DeferredProvider
import inject.LazySet
import java.util.HashMap
import java.util.HashSet
import java.util.concurrent.Callable
import java.util.concurrent.atomic.AtomicBoolean
import java.util.concurrent.atomic.AtomicReference
import metrics.Metric
import metrics.MetricBuilder
import metrics.ProcessEventType
import options.OptionSet
import playback.PlaybackEvent
import playback.PlayerConfig
import player.Callback
import player.Lock
import player.PlayerListener
import player.PlayerUpdate
import player.Target
import provider.Provider
import provider.ProviderHandler
import recorder.RecordEvent
import recorder.Recorder
import recorder.Recording
import reply.Reply
import service.ServiceHolder
import session.Session
import surface.Config
import surface.Output
import surface.RequestEvent
import tasks.ResultSupplier
import threads.PriorityConfig
import threads.TaskFuture
import transition.TransitionHandler
import util.Util

/**
 * Runnable that performs one of several deferred actions, selected by [kind],
 * on [agent] and [header].
 */
class DispatchRunnable(
    kind: Int, agent: Any?, header: Any?
) : Runnable {
    /**
     * Selects the branch in run(). Any value outside 0..28 reaches the final branch, which expects
     * a Recorder as agent.
     */
    val kind: Int
    /**
     * The action's main target, whose expected type depends on kind: for example a
     * ThumbnailManager for 0, a PlayerBinder for 6 through 9, and a render.Renderer for 10 through
     * 12.
     */
    val agent: Any?
    val header: Any?

    constructor(binder: PlayerBinder, customCommand: PlayerConfig, x: PlayerListener) : this(
        8,
        binder,
        customCommand
    )

    /**
     * Fixes kind at 25, storing view as agent and rect as header to match that branch's casts.
     */
    constructor(impl: u0_2, view: View, rect: Rect) : this(25, view, rect)

    /**
     * Each call dispatches on kind and casts agent and header afresh, so running the same instance
     * twice repeats the whole action.
     */
    override fun run() {
        when (kind) {
            0 -> {
                val libraryLoader = agent as ThumbnailManager
                val preDrawCompat = header as ThumbnailHelper
                synchronized(libraryLoader) {
                    // Snapshots the helpers that were active before preDrawCompat joins, so each
                    // of them can be updated again afterwards. The whole branch runs under the
                    // manager's lock.
                    val dispatcherQueueContainer = HashSet<ThumbnailHelper>(libraryLoader.active)
                    libraryLoader.inactive.remove(preDrawCompat)
                    libraryLoader.active.add(preDrawCompat)
                    val renderable = preDrawCompat.renderer
                    val renderer = renderable?.codec
                    // When the helper has no renderer, no codec, or a codec whose state is not
                    // ready, its cache entry under renderer.key() is removed. With a null renderer
                    // the inner key check finds nothing, so nothing is removed.
                    if (renderable == null || renderer == null || !(renderer.state as ReadyCheck).isReady()) {
                        if (preDrawCompat.renderer?.key() != null) {
                            (libraryLoader.cache as HashMap<Int?, Any?>).remove(preDrawCompat.renderer?.key())
                        }
                    }
                    // The new helper is updated first, then every helper that was active
                    // beforehand. Iterating a copy keeps the loop valid even if update() changes
                    // the active set.
                    libraryLoader.update(preDrawCompat)
                    for (helper in dispatcherQueueContainer) {
                        libraryLoader.update(helper)
                    }
                }
            }

            1 -> {
                val tokenRefresher = agent as ImageReleaseListener
                val writer = header as ImageWriter
                tokenRefresher.onImageReleased(writer)
            }

            // Passing false to jobFinished tells JobScheduler not to reschedule the job for these
            // parameters.
            2 -> {
                val looper1 = JobInfoSchedulerService.a
                (agent as JobInfoSchedulerService).jobFinished(header as JobParameters, false)
            }

            3 -> {
                val handler = agent as TransitionHandler
                val intent = header as Intent
                handler.handle(intent)
            }

            4 -> {
                val taskCompletionSource = header as TaskCompletionSource<Any?>
                val finishTrace = agent as ResultSupplier
                // Completes the task with the supplier's result. Any Exception thrown by compute()
                // becomes the task's failure instead of escaping run().
                try {
                    taskCompletionSource.setResult(finishTrace.compute())
                } catch (e: Exception) {
                    taskCompletionSource.setException(e)
                }
            }

            5 -> {
                val javaClass = agent as ServiceHolder
                (javaClass.client as PlayerClient).dispatcher.dispatch(header as PlaybackEvent)
            }

            // Passes the target to Reply.dispatch along with the render target of the player
            // reached through the binder's binding.
            6 -> {
                val eventMetadata = agent as PlayerBinder
                val target = header as Target
                val `object` = Util.TAG
                val outerTopActivityInfo = eventMetadata.binding
                val player = outerTopActivityInfo.player
                val surfaceHolderIterator = player.renderTarget
                Reply.dispatch(surfaceHolderIterator, target)
            }

            7 -> {
                val binder = agent as PlayerBinder
                val event = header as PlaybackEvent
                val `object` = Util.TAG
                val smCounter = binder.binding
                val player = smCounter.player
                // Stores the event on the player before listeners are sent event code 25 with the
                // event wrapped in a PlayerUpdate.
                player.currentEvent = event
                val update = PlayerUpdate(event)
                player.listeners.sendEvent(25, update)
            }

            8 -> {
                val binder = agent as PlayerBinder
                val customCommand5 = header as PlayerConfig
                val objects = Util.TAG
                val host = binder.binding
                val player = host.player
                // Installs the new config first, then posts code 1017 with Message(22) under the
                // analytics' current id.
                player.config = customCommand5
                val command = player.analytics
                command.post(
                    command.currentId(),
                    1017, Message(22)
                )
            }

            9 -> {
                val frameMetricsHandler4 = agent as PlayerBinder
                val lock = header as Lock
                synchronized(lock) {
                }
                val sessionManager = frameMetricsHandler4.binding
                val framemetrichandlerthread2 = Util.TAG
                val player = sessionManager.player
                val outerTopActivityInfo1 = player.analytics
                val queue = outerTopActivityInfo1.queue
                // The queue's current entry must be a Session, or this cast throws before anything
                // is posted.
                val session = queue.current as Session
                val handler1 = outerTopActivityInfo1.token(session)
                outerTopActivityInfo1.post(
                    handler1,
                    1020, Callback(18, handler1, lock)
                )
                // The config is cleared only after code 1020 has been posted with the lock; kind 8
                // does the reverse, setting the config before posting.
                player.config = null
            }

            10 -> {
                val renderer = agent as render.Renderer
                val bindMethod1 = header as render.Listener
                renderer.listeners.add(bindMethod1)
            }

            11 -> {
                val handlerThread4 = agent as render.Renderer
                val previewSurface = handlerThread4.target
                val right = header as render.Request
                // Builds the request's surface on the renderer's target with a Creator made from
                // 1, the renderer and the request, then registers the surface with the pipeline
                // and records it under the request in surfaces.
                val surface = right.createSurface(previewSurface, Creator(1, handlerThread4, right))
                handlerThread4.pipeline.registerSurface(surface)
                handlerThread4.surfaces.put(right, surface)
            }

            12 -> {
                val handlerThread = agent as render.Renderer
                // Raises the renderer's output counter before the pipeline's released flag and
                // owning thread are checked.
                handlerThread.count = handlerThread.count + 1
                val fileOutputStreamDestinationGetter2 = handlerThread.pipeline
                Checks.checkInitialized(fileOutputStreamDestinationGetter2.released as AtomicBoolean, true)
                Checks.checkThread(fileOutputStreamDestinationGetter2.thread as Thread)
                val textureId = fileOutputStreamDestinationGetter2.textureId
                // Wraps the pipeline's texture id in a SurfaceTexture sized to the output, then a
                // Surface over it; for example, a 1920x1080 output gets a 1920x1080 default
                // buffer.
                val previewSurface5 = SurfaceTexture(textureId)
                val output = header as Output
                val size1 = output.size
                previewSurface5.setDefaultBufferSize(size1.getWidth(), size1.getHeight())
                val previewSurface3 = Surface(previewSurface5)
                val infoListener = CallbackAction(27, handlerThread, output)
                val previewSurface4 = handlerThread.target
                // The info listener is attached before the surface is provided, and the
                // ReleaseCallback is given the renderer, the output, the texture and the surface.
                output.setInfoListener(previewSurface4, infoListener)
                val surfaceRecreator = render.ReleaseCallback(handlerThread, output, previewSurface5, previewSurface3)
                output.provideSurface(previewSurface3, previewSurface4, surfaceRecreator)
                // Frame-available callbacks go to the renderer itself on its handler's thread, so
                // the renderer serves as the SurfaceTexture.OnFrameAvailableListener.
                previewSurface5.setOnFrameAvailableListener(handlerThread, handlerThread.handler)
            }

            13 -> {
                val insetsState1 = agent as render.Request
                // The consumer is read from the reference at run time, so whichever consumer is
                // set when this runs receives the RequestEvent, not the one present at
                // construction.
                val atomicReference = header as AtomicReference<*>
                (atomicReference.get() as Consumer<RequestEvent>).accept(RequestEvent(insetsState1))
            }

            14 -> {
                val surfacePool = agent as pool.Pool
                surfacePool.count = surfacePool.count + 1
                val output = header as Output
                val fileOutputStreamDestinationGetter3 = surfacePool.pipeline
                Checks.checkInitialized(fileOutputStreamDestinationGetter3.released as AtomicBoolean, true)
                Checks.checkThread(fileOutputStreamDestinationGetter3.thread as Thread)
                val isPrimary = output.isPrimary
                // Primary outputs draw from the pipeline's primary texture id and all others from
                // the secondary id.
                val next = if (isPrimary) fileOutputStreamDestinationGetter3.primaryId else fileOutputStreamDestinationGetter3.secondaryId
                val previewSurface6 = SurfaceTexture(next)
                val size2 = output.size
                previewSurface6.setDefaultBufferSize(size2.width, size2.height)
                val pid = Surface(previewSurface6)
                val listener4 = pool.Listener(surfacePool, previewSurface6, pid)
                output.provideSurface(pid, surfacePool.target, listener4)
                // The texture is kept in the slot matching the output, replacing any earlier
                // texture there. Only the secondary texture gets a frame listener, delivered to
                // the pool on its handler.
                if (isPrimary) {
                    surfacePool.primary = previewSurface6
                } else {
                    surfacePool.secondary = previewSurface6
                    previewSurface6.setOnFrameAvailableListener(surfacePool, surfacePool.handler)
                }
            }

            15 -> {
                val surfacePool = agent as pool.Pool
                val previewSurface7 = surfacePool.target
                val pm5 = header as render.Request
                // Mirrors kind 11 for a pool: the Creator is built from 2 instead of 1, followed
                // by the same registration and surfaces entry.
                val surface = pm5.createSurface(previewSurface7, Creator(2, surfacePool, pm5))
                surfacePool.pipeline.registerSurface(surface)
                surfacePool.surfaces.put(pm5, surface)
            }

            16 -> {
                val objectReader = agent as PrefsCache
                val context = header as Context?
                val mObjectReader2 = objectReader.preferences
                // Opens the preferences only when none are loaded and a context is present, so a
                // null context leaves them unset. Mode 0 is Context.MODE_PRIVATE.
                if (mObjectReader2 == null && context != null) {
                    objectReader.preferences = context.getSharedPreferences("FirebasePerfSharedPrefs", 0)
                }
            }

            17 -> {
                val batcher = agent as Batcher
                val list = header as ArrayList<Any>
                // Sends the whole list to the sink in one call.
                batcher.sink.send(list)
            }

            18 -> {
                val deferred = agent as DeferredProvider
                val provider = header as Provider<Any>
                val current = deferred.delegate
                val unset = DeferredProvider.UNSET
                // Allows a provider to be set only once: if the delegate is anything other than
                // the UNSET marker, this throws IllegalStateException.
                if (current !== unset) {
                    throw IllegalStateException("provide() can be called only once.")
                }
                val handler: ProviderHandler<Any>?
                synchronized(deferred) {
                    // Takes and clears the pending handler while installing the provider under the
                    // same lock, so the two fields change together.
                    handler = deferred.handler
                    deferred.handler = null
                    deferred.delegate = provider
                }
                // Invokes the taken handler with the new provider after the lock has been
                // released.
                handler!!.handle(provider)
            }

            19 -> {
                val lazySet = agent as LazySet
                val provider = header as Provider<Any>
                synchronized(lazySet) {
                    // While values is still null the provider is only queued. Once values exists,
                    // the provider is resolved immediately and its value added, so each provider
                    // takes exactly one of the two paths.
                    if (lazySet.values == null) {
                        lazySet.providers.add(provider)
                    } else {
                        lazySet.values!!.add(provider.get())
                    }
                }
            }

            20 -> {
                // The entry's key serves as the handler; its value is not read.
                val holder = agent as Map.Entry<*, *>
                (holder.key as EventHandler).handle(header as Event)
            }

            21 -> {
                val timer = AppStartTrace.v
                val appStartTrace = agent as AppStartTrace
                // Builds the metric from the builder and passes it on with FOREGROUND_BACKGROUND
                // as the process event type.
                val metric = (header as MetricBuilder).build() as Metric
                val processEventType = ProcessEventType.FOREGROUND_BACKGROUND
                appStartTrace.b.c(metric, processEventType)
            }

            22 -> {
                val priorityConfig = agent as PriorityConfig
                // Applies the priority, and the StrictMode policy when one is set, to the current
                // thread before running the wrapped task. A null policy leaves the thread's
                // existing policy in place.
                Process.setThreadPriority(priorityConfig.priority)
                val entries = priorityConfig.threadPolicy
                if (entries != null) {
                    StrictMode.setThreadPolicy(entries)
                }
                (header as Runnable).run()
            }

            23 -> {
                val callable = agent as Callable<*>
                val ql = header as FutureHolder
                val httpServer = ql.future as TaskFuture<Any?>
                // Completes the future with the callable's result, and any Exception thrown by
                // call() becomes the future's failure.
                try {
                    httpServer.set(callable.call())
                } catch (e: Exception) {
                    httpServer.setException(e)
                }
            }

            24 -> {
                val operation = agent as y0_2
                val fragment = header as androidx.fragment.app.n_2
                // The verbose log is written only when b0_2.M(2) returns true, while the fragment
                // is passed to operation.c in every case.
                if (b0_2.M(2)) {
                    Log.v("FragmentManager", "Transition for operation $operation has completed")
                }
                operation.c(fragment)
            }

            25 -> {
                // The stored values are passed in reverse order of storage: the header Rect first,
                // then the agent View.
                u0_2.g(header as Rect, agent as View)
            }

            26 -> {
                val hashSet = HashSet<Any?>()
                val security = agent as OptionSet?
                if (security != null) {
                    hashSet.addAll(security.values)
                }
                (header as Config).filter as CameraFilter
            }

            27 -> {
                val previewSurface2 = header as Runnable
                val manager = agent as SerialExecutor
                // Hands the runnable to the executor instead of running it directly, unlike kind
                // 22.
                manager.execute(previewSurface2)
            }

            28 -> {
                val recording = agent as Recording
                // Forwards the record event to the recording's listener.
                recording.listener.accept(header as RecordEvent)
            }

            else -> {
                val recorder = agent as Recorder
                val tracker = recorder.tracker
                // The recorder refreshes only when header is the very node it tracks, compared by
                // identity rather than equals.
                if ((header as render.Node) === tracker) {
                    recorder.refresh()
                }
            }
        }
    }

    /**
     * Each secondary constructor delegates through this(...), so every instance sets all three
     * fields here exactly once.
     */
    init {
        this.kind = kind
        this.agent = agent
        this.header = header
    }
}
