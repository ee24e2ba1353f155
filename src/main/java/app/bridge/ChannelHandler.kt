/*
 * Routes one incoming channel message to a single operation picked by the caseIndex fixed at
 * construction. It unpacks positional arguments from the message list and calls either the
 * Controller or the object exposed as controller.effect, cast to Player and/or OperationEffect.
 * The call itself runs inside try/catch, so a Throwable from the controller or player becomes an
 * error list rather than escaping. Every branch ends with exactly one reply.send call.
 */
package app.bridge

import app.transition.OperationEffect
import android.util.Log
import handler.Handler2
import reply.Reply
import playback.Player

/**
 * Because caseIndex is fixed per instance, each ChannelHandler object serves one method, and the
 * same controller may be shared by several handlers.
 */
class ChannelHandler(
    val controller: Controller,
    val caseIndex: Int
) : Handler2 {

    // Each case index serves one channel method; errors are sent back as a three-element list.
    override fun handle(message: Any?, reply: Reply) {
        // Any caseIndex outside 0..8, including negative values, falls through to the else branch
        // and returns the controller snapshot.
        when (caseIndex) {
            0 -> {
                // These casts run before the try block, so a non-list message, a short list or a
                // non-Long element throws out of handle instead of producing an error reply.
                val args = message as List<Any?>
                val mode = args[0] as Long
                val index = args[1] as Long

                val result = try {
                    controller.setRange(
                        mode, index
                    )
                    // Success with no return value is a one-element list [null], while failure is
                    // a three-element list, so the receiver can tell the two apart by size.
                    listOf(null)
                } catch (e: Throwable) {
                    // The error list holds the simple class name, then toString(), then the cause
                    // with the full stack trace string.
                    listOf(
                        e.javaClass.getSimpleName(),
                        e.toString(),
                        "Cause: " + e.cause + ", Stacktrace: " + Log.getStackTraceString(e)
                    )
                }
                reply.send(result)
            }

            1 -> {
                val args = message as List<Any?>
                val playing = args[0] as Boolean

                val result = try {
                    // The value read under the name playing is passed to setEnabled unchanged.
                    controller.setEnabled(playing)
                    listOf(null)
                } catch (e: Throwable) {
                    listOf(
                        e.javaClass.getSimpleName(),
                        e.toString(),
                        "Cause: " + e.cause + ", Stacktrace: " + Log.getStackTraceString(e)
                    )
                }
                reply.send(result)
            }

            2 -> {
                val args = message as List<Any?>
                val volume = args[0] as Double

                val result = try {
                    controller.setVolume(
                        volume
                    )
                    listOf(null)
                } catch (e: Throwable) {
                    listOf(
                        e.javaClass.getSimpleName(),
                        e.toString(),
                        "Cause: " + e.cause + ", Stacktrace: " + Log.getStackTraceString(e)
                    )
                }
                reply.send(result)
            }

            3 -> {
                val args = message as List<Any?>
                val speed = args[0] as Double

                val result = try {
                    controller.setSpeed(
                        speed
                    )
                    listOf(null)
                } catch (e: Throwable) {
                    listOf(
                        e.javaClass.getSimpleName(),
                        e.toString(),
                        "Cause: " + e.cause + ", Stacktrace: " + Log.getStackTraceString(e)
                    )
                }
                reply.send(result)
            }

            4 -> {
                val result = try {
                    // effect must implement both OperationEffect and Player; if it does not, the
                    // ClassCastException is caught and reported like any other failure.
                    val effect = controller.effect as OperationEffect
                    val player = effect as Player
                    // prepare runs before setPlayWhenReady is called with the flag true.
                    player.prepare()
                    player.setPlayWhenReady(1, true)
                    listOf(null)
                } catch (e: Throwable) {
                    listOf(
                        e.javaClass.getSimpleName(),
                        e.toString(),
                        "Cause: " + e.cause + ", Stacktrace: " + Log.getStackTraceString(e)
                    )
                }
                reply.send(result)
            }

            5 -> {
                val result = try {
                    val effect = controller.effect as OperationEffect
                    val player = effect as Player
                    player.prepare()
                    // This is the same sequence as case 4 with only the flag changed to false, so
                    // this branch also calls prepare first.
                    player.setPlayWhenReady(1, false)
                    listOf(null)
                } catch (e: Throwable) {
                    listOf(
                        e.javaClass.getSimpleName(),
                        e.toString(),
                        "Cause: " + e.cause + ", Stacktrace: " + Log.getStackTraceString(e)
                    )
                }
                reply.send(result)
            }

            6 -> {
                val args = message as List<Any?>
                val index = args[0] as Long

                val result = try {
                    val player = controller.effect as OperationEffect
                    // update receives the player's current index followed by the requested one.
                    // For example, if the current index is 2 and the message is [5], the call is
                    // update(2, 5).
                    player.update((player as Player).index, index)
                    listOf(null)
                } catch (e: Throwable) {
                    listOf(
                        e.javaClass.getSimpleName(),
                        e.toString(),
                        "Cause: " + e.cause + ", Stacktrace: " + Log.getStackTraceString(e)
                    )
                }
                reply.send(result)
            }

            7 -> {
                val result = try {
                    // Query branches wrap the returned value in a one-element list. A null tracks
                    // value therefore yields [null], which looks the same as a void success.
                    val output = (controller.effect as Player).tracks
                    listOf(output)
                } catch (e: Throwable) {
                    listOf(
                        e.javaClass.getSimpleName(),
                        e.toString(),
                        "Cause: " + e.cause + ", Stacktrace: " + Log.getStackTraceString(e)
                    )
                }
                reply.send(result)
            }

            8 -> {
                val result = try {
                    val output = (controller.effect as Player).info
                    listOf(output)
                } catch (e: Throwable) {
                    listOf(
                        e.javaClass.getSimpleName(),
                        e.toString(),
                        "Cause: " + e.cause + ", Stacktrace: " + Log.getStackTraceString(e)
                    )
                }
                reply.send(result)
            }

            else -> {
                val result = try {
                    // snapshot is read inside the try, so a getter that throws is reported as an
                    // error list.
                    val output = controller.snapshot
                    listOf(output)
                } catch (e: Throwable) {
                    listOf(
                        e.javaClass.getSimpleName(),
                        e.toString(),
                        "Cause: " + e.cause + ", Stacktrace: " + Log.getStackTraceString(e)
                    )
                }
                reply.send(result)
            }
        }
    }
}
