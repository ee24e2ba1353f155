/*
 * Turns a horizontal drag into a swipe callback. Down records the start point and clears the
 * offsets, each move recomputes the offset from that start, and up compares the horizontal offset
 * with a fixed threshold. The offsets are instance state kept between events, so a gesture only
 * counts when its events arrive as down, moves, then up.
 */
package br.com.fendavo.bookshelf.presentation.bookshelf.reader.epub.touchListener

import android.view.MotionEvent
import android.view.View

import br.com.fendavo.bookshelf.domain.log.LogController

import kotlin.math.roundToInt

class EpubReaderTouchListener(val listener: SwipeListener) : View.OnTouchListener {

    private var dX = 0
    private var dY = 0
    private var pressStartingX = 0
    private var pressStartingY = 0

    override fun onTouch(v: View?, event: MotionEvent?): Boolean {


        when (event?.action) {
            MotionEvent.ACTION_DOWN -> {
                LogController.logDebug("iniciando toque")
                pressStartingX = event.x.roundToInt()
                pressStartingY = event.y.roundToInt()
                dX = 0
                dY = 0
            }

            MotionEvent.ACTION_MOVE -> {
                dX = event.x.roundToInt() - pressStartingX
                dY = event.y.roundToInt() - pressStartingY

            }

            MotionEvent.ACTION_UP -> {
                LogController.logDebug("finalizando toque")
                LogController.logDebug("movimentou $dX no eixo x")
                LogController.logDebug("movimentou $dY no eixo y")

                // Only dX matters. An offset of 250 calls onSwipeRight, -250 calls onSwipeLeft,
                // and anything from -200 to 200 calls nothing. A tap with no move keeps dX at 0.
                if (dX > THRESHOLD) {
                    listener.onSwipeRight()
                } else if (dX < -THRESHOLD) {
                    listener.onSwipeLeft()
                }
            }
        }

        // Returning false leaves the event unconsumed, so the view still gets its own touch
        // handling such as scrolling and clicks.
        return false
    }

    companion object {
        private const val THRESHOLD = 200
    }

}
