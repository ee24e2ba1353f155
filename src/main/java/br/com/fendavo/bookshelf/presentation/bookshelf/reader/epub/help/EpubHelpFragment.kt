/*
 * Shows a two-page help pager, tools first and navigation second, with a dot indicator and
 * previous and next buttons. The binding is inflated in onCreateView and must exist before
 * onViewCreated sets up the adapter, the initial page-0 state and a page listener that repaints
 * the indicator whenever the selected page changes. The buttons only move the pager and the
 * listener does the repainting, so swipes and taps both keep the dots and buttons in step.
 */
package br.com.fendavo.bookshelf.presentation.bookshelf.reader.epub.help

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentStatePagerAdapter
import androidx.viewpager.widget.ViewPager

import br.com.fendavo.bookshelf.R
import br.com.fendavo.bookshelf.databinding.EpubHelpViewpagerBinding

class EpubHelpFragment : Fragment() {
    /**
     * Set in onCreateView; reading it before then throws.
     */
    private lateinit var binding: EpubHelpViewpagerBinding

    public override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = DataBindingUtil.inflate<EpubHelpViewpagerBinding>(inflater, R.layout.epub_help_viewpager, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Both pages are created once per view and getItem returns these same instances every time
        // it is called.
        val toolsFragment = EpubToolsHelpFragment()
        val navigationFragment = EpubNavigationHelpFragment()

        binding.viewPager.adapter =
            object : FragmentStatePagerAdapter(
                childFragmentManager
            ) {
                // Must match getItem and onPageSelected, which treat position 0 as tools and any
                // other position as navigation.
                override fun getCount(): Int {
                    return 2
                }

                override fun getItem(position: Int): Fragment {
                    return if (position == 0) toolsFragment else navigationFragment
                }
            }

        // Page 0 state is set by hand because the listener is added afterwards and only reacts to
        // later page changes.
        binding.page1Border.visibility = View.VISIBLE
        binding.page1.setImageResource(R.drawable.circle)
        binding.page2Border.visibility = View.GONE
        binding.page2.setImageResource(R.drawable.circle_white)
        binding.btnNext.visibility = View.VISIBLE
        binding.btnPrevious.visibility = View.INVISIBLE

        binding.viewPager.addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
            override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {}

            override fun onPageSelected(position: Int) {
                if (position == 0) {
                    binding.page1Border.visibility = View.VISIBLE
                    binding.page1.setImageResource(R.drawable.circle)
                    binding.page2Border.visibility = View.GONE
                    binding.page2.setImageResource(R.drawable.circle_white)
                    binding.btnNext.visibility = View.VISIBLE
                    binding.btnPrevious.visibility = View.INVISIBLE
                } else {
                    binding.page1Border.visibility = View.GONE
                    binding.page1.setImageResource(R.drawable.circle_white)
                    binding.page2Border.visibility = View.VISIBLE
                    binding.page2.setImageResource(R.drawable.circle)
                    binding.btnNext.visibility = View.INVISIBLE
                    binding.btnPrevious.visibility = View.VISIBLE
                }
            }

            override fun onPageScrollStateChanged(state: Int) {}
        })

        // Animated scroll to a fixed page; onPageSelected then updates the dots and buttons.
        binding.btnNext.setOnClickListener { binding.viewPager.setCurrentItem(1, true) }
        binding.btnPrevious.setOnClickListener { binding.viewPager.setCurrentItem(0, true) }
    }
}
