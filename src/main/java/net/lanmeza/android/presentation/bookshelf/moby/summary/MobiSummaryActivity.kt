/*
 * Shows a book's modules as an expandable list and returns the tapped entry to the caller. launch
 * stores the module list in the companion object, puts the book path in the intent and starts this
 * activity for a result. onCreate then builds a ModuleAdapter over that list. A tapped child row
 * reaches onItemClicked, which sends both indices back with RESULT_OK and finishes.
 */
package net.lanmeza.android.presentation.bookshelf.moby.summary

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.LinearLayoutManager
import net.lanmeza.android.R
import net.lanmeza.android.databinding.ActivityMobySummaryBinding
import net.lanmeza.android.presentation.bookshelf.moby.model.MobyModuleUI
import net.lanmeza.android.presentation.bookshelf.moby.summary.adapter.ModuleAdapter
import net.lanmeza.android.presentation.bookshelf.moby.summary.adapter.SummaryItemListener

class MobiSummaryActivity : AppCompatActivity(), SummaryItemListener {
    private lateinit var binding: ActivityMobySummaryBinding
    var adapter : ModuleAdapter? = null

    companion object {
        const val BOOK_PATH = "book_path"
        const val PARENT_INDEX = "parentIndex"
        const val CHILD_INDEX = "childIndex"
        /**
         * Shared by every instance and read only once, in onCreate, so launch must set it before
         * the activity is created; the list does not travel in the intent.
         */
        var modules: List<MobyModuleUI> = emptyList()

        fun launch(activity: Activity, bookPath: String, newModules: List<MobyModuleUI>, readerRequestCode: Int) {
                val intent = Intent(activity, MobiSummaryActivity::class.java)
                intent.putExtra(BOOK_PATH, bookPath)
                modules = newModules
                activity.startActivityForResult(intent, readerRequestCode)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        binding = DataBindingUtil.setContentView(this, R.layout.activity_moby_summary)
        binding.setView(this)
        adapter = ModuleAdapter(modules,this)

        binding.recyclerView.layoutManager = LinearLayoutManager(this)
        binding.recyclerView.adapter = adapter
    }

    override fun onItemClicked(parentIndex: Int, childIndex: Int) {
        closeProfileDialog(parentIndex, childIndex)
    }

    /**
     * The indices are stored under PARENT_INDEX and CHILD_INDEX, and the result is set before
     * finish so that it reaches the calling activity.
     */
    private fun closeProfileDialog(parentIndex: Int, childIndex: Int) {
        val data = Intent()
        data.putExtra(PARENT_INDEX, parentIndex)
        data.putExtra(CHILD_INDEX, childIndex)
        setResult(Activity.RESULT_OK, data)
        close()
    }

    fun close() {
        finish()
    }
}
