package net.lanmeza.android.presentation.content.question.adapter

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentStatePagerAdapter

import net.lanmeza.android.data.provider.remote.LanmezaHost
import net.lanmeza.android.domain.content.model.ContentItem
import net.lanmeza.android.presentation.content.question.QuestionFragment

class QuestionScreenSlidePagerAdapter(fm: FragmentManager) : FragmentStatePagerAdapter(
    fm,
    BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT
) {

    private val questions = ArrayList<ContentItem>()

    override fun getItem(position: Int): Fragment {

        // The question URL is always built from the "lanmeza" / "release" host, whatever the build
        // type, with the "api/" segment removed from its base URL.
        val url = LanmezaHost.fromBuildType("lanmeza", "release").baseUrl.replace("api/", "") + "questions/" + questions[position].id
        return QuestionFragment.newInstance(url)
    }

    override fun getCount(): Int {
        return questions.size
    }

    /**
     * Replaces the whole list, so pages are rebuilt from the new items; an empty list leaves the
     * pager with no pages.
     */
    fun setQuestions(questions: List<ContentItem>) {
        this.questions.clear()
        this.questions.addAll(questions)
        notifyDataSetChanged()
    }

}
