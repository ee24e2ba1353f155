/*
 * Shows one book's details through data binding. buildIntent puts a MobyBookInfoUI under the
 * "book" key, and onCreate reads it back into the layout's binding.
 */
package net.lanmeza.android.presentation.bookshelf.moby.info

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import androidx.databinding.DataBindingUtil
import net.lanmeza.android.R
import net.lanmeza.android.databinding.ActivityBookInfoBinding
import net.lanmeza.android.presentation.bookshelf.moby.model.MobyBookInfoUI

/** Shows the details of one book, handed over as a MobyBookInfoUI extra; the close icon ends it. */
class BookInfoActivity : AppCompatActivity() {

    companion object {
        private const val BOOK = "book"

        fun buildIntent(context: Context, book: MobyBookInfoUI): Intent =
            Intent(context, BookInfoActivity::class.java).putExtra(BOOK, book)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val binding: ActivityBookInfoBinding = DataBindingUtil.setContentView(this, R.layout.activity_book_info)
        // Without the extra, the binding's book stays null.
        binding.book = intent.getParcelableExtra(BOOK)
        binding.closeImg.setOnClickListener { finish() }
    }
}
