/*
 * Binds one CategoryUI to a row: it sets the category on the binding, sends clicks to the listener
 * and loads the icon from its url with Glide. With drawBackground set, the icon sits on a circle
 * tinted with intColor and padded by 8dp. Otherwise the padding and background are cleared,
 * because a recycled row keeps whatever an earlier bind set.
 */
package br.com.fendavo.bookshelf.presentation.bookshelf.reader.soldebex.adapter

import android.util.TypedValue

import androidx.recyclerview.widget.RecyclerView

import br.com.fendavo.bookshelf.R
import br.com.fendavo.bookshelf.databinding.CategoryItemBinding
import br.com.fendavo.bookshelf.domain.bookshelf.reader.CategorySelectionListener
import br.com.fendavo.bookshelf.domain.model.distribuidor.CategoryUI

import com.bumptech.glide.Glide

class CategoryViewHolder(private val binding: CategoryItemBinding) :
    RecyclerView.ViewHolder(binding.root) {

    fun bind(category: CategoryUI, listener: CategorySelectionListener) {
        binding.category = category

        binding.root.setOnClickListener {
            listener.selectedCategory(category)
        }

        if(category.drawBackground) {
            val circle = binding.root.context.resources.getDrawable(R.drawable.circle,null)
            // mutate gives this row its own drawable state, so the tint does not reach other users
            // of the circle resource.
            circle.mutate().setTint(category.intColor)
            binding.contentIcon.background = circle
            // Converts 8dp to pixels for the current screen; at a density of 2.0 this gives 16.
            val padding = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 8f, binding.root.context.resources.displayMetrics).toInt()
            binding.contentIcon.setPaddingRelative(padding, padding, padding, padding)
            Glide.with(binding.root.context).load(category.url).placeholder(R.drawable.ic_sm_baixando_oed).into(binding.contentIcon)
        } else {
            binding.contentIcon.setPaddingRelative(0, 0, 0, 0)
            binding.contentIcon.background = null
            Glide.with(binding.root.context).load(category.url).into(binding.contentIcon)
        }
    }
}
