/*
 * A ViewPager whose swipe paging can be switched off at runtime. When flag is false, both touch
 * hooks return false without reaching ViewPager, so swipes do not change pages.
 */
package net.lanmeza.android.presentation.base.ui

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import androidx.viewpager.widget.ViewPager

class CustomViewPager(context: Context, attrs: AttributeSet) : ViewPager(context, attrs) {

    /**
     * Starts as true, so paging stays enabled until setPagingEnabled(false) is called.
     */
    private var flag = true

    override fun onTouchEvent(event: MotionEvent): Boolean {
        return flag && super.onTouchEvent(event)

    }

    override fun onInterceptTouchEvent(event: MotionEvent): Boolean {
        return flag && super.onInterceptTouchEvent(event)

    }

    fun setPagingEnabled(enabled: Boolean) {
        flag = enabled
    }
}
