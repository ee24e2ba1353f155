/*
 * Wraps an inflated row view as a RecyclerView holder, adding nothing.
 */
package br.com.fendavo.bookshelf.presentation.bookshelf.books.adapters

import android.view.View

import androidx.recyclerview.widget.RecyclerView

class EpubChoiceViewHolder(binding: View): RecyclerView.ViewHolder(binding)
