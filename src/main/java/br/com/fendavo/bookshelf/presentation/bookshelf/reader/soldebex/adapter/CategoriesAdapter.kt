/*
 * Shows CategoryUI items in a RecyclerView. Each row is inflated from category_item through data
 * binding, and filling it is left to CategoryViewHolder together with the shared selection
 * listener. setCategories replaces the whole list.
 */
package br.com.fendavo.bookshelf.presentation.bookshelf.reader.soldebex.adapter

import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView

import br.com.fendavo.bookshelf.R
import br.com.fendavo.bookshelf.databinding.CategoryItemBinding
import br.com.fendavo.bookshelf.domain.bookshelf.reader.CategorySelectionListener
import br.com.fendavo.bookshelf.domain.model.distribuidor.CategoryUI

class CategoriesAdapter(
    private var categories: List<CategoryUI>,
    private val listener: CategorySelectionListener
) : RecyclerView.Adapter<CategoryViewHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): CategoryViewHolder {
        // Passing false keeps the row detached, because RecyclerView attaches rows itself.
        val binding: CategoryItemBinding = DataBindingUtil.inflate(
            LayoutInflater.from(parent.context),
            R.layout.category_item, parent, false
        )
        return CategoryViewHolder(binding)
    }

    override fun getItemCount(): Int {
        return categories.size
    }

    override fun onBindViewHolder(holder: CategoryViewHolder, position: Int) {
        holder.bind(categories[position], listener)
    }

    fun setCategories(categories: List<CategoryUI>) {
        this.categories = categories
        // The old and new lists are not compared, so every row is rebound and no item animations
        // run.
        notifyDataSetChanged()
    }
}
