/*
 * Observable state for an open-material screen; views bound through data binding refresh when a
 * field's value is set, while every flag starts false and the position starts at 0.
 */
package net.lanmeza.android.presentation.myactivities.materials.opencontent

import android.text.Spanned
import androidx.databinding.ObservableBoolean
import androidx.databinding.ObservableField
import androidx.databinding.ObservableInt

class OpenMaterialStatusView {
    var showWarning: ObservableBoolean = ObservableBoolean(false)
    var currentContentPosition = ObservableInt(0)
    var hasNextContent = ObservableBoolean(false)
    var hasPreviousContent = ObservableBoolean(false)
    var loading = ObservableBoolean(false)
    /**
     * Starts with a null value, so any bound view must handle null until a styled Spanned text is
     * set.
     */
    var materialPositionText: ObservableField<Spanned> = ObservableField()
    var showHeaderLayout: ObservableBoolean = ObservableBoolean(false)
}
