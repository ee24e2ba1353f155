/*
 * Timer whose only effect is to set showRateDialog once the countdown finishes; ticks do nothing.
 */
package net.lanmeza.android.presentation.rate

import android.os.CountDownTimer

class RateCountDown(millisInFuture: Long, countDownInterval: Long) :
    CountDownTimer(millisInFuture, countDownInterval) {

    var showRateDialog: Boolean = false
    override fun onTick(millisUntilFinished: Long) {}
    override fun onFinish() {
        showRateDialog = true
    }
}
