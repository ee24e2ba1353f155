/*
 * Base type for child rows; the adapter sets their click to report the row's flat position.
 */
package net.lanmeza.android.presentation.components.expandablerecyclerview.viewholders

import android.view.View
import androidx.recyclerview.widget.RecyclerView

open class ChildViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView)
