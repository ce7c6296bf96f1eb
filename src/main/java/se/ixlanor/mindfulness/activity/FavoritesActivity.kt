/*
 * Shows three tabbed pages, for ongoing, favorite and offline items, in a ViewPager, and keeps the
 * TabLayout and the pager in step in both directions. onCreate adds the tabs and the adapter, but
 * each only if its view exists in the layout. The activity then listens to both widgets: scrolling
 * or selecting a page moves the tab indicator, and tapping a tab moves the pager. Tab order must
 * match adapter positions 0 to 2.
 */
package se.ixlanor.mindfulness.activity

import android.os.Bundle
import android.view.View
import androidx.appcompat.widget.Toolbar
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter
import androidx.viewpager.widget.ViewPager
import com.google.android.material.tabs.TabLayout
import se.brabero.mind.en.R
import se.ixlanor.mindfulness.ViewIds
import se.ixlanor.mindfulness.fragment.FavoritesFragment
import se.ixlanor.mindfulness.fragment.OfflineFragment
import se.ixlanor.mindfulness.fragment.OngoingFragment

/**
 * Implements both listener interfaces so it can copy each widget's changes onto the other.
 */
class FavoritesActivity : BaseActivity(), ViewPager.OnPageChangeListener,
        TabLayout.BaseOnTabSelectedListener<TabLayout.Tab> {

    /**
     * Stays null if the layout has no view pager.
     */
    private var pagerAdapter: FavoritesPagerAdapter? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_favorites)

        val toolbar = findViewById<View>(R.id.toolbar) as Toolbar
        setSupportActionBar(toolbar)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)

        // Tabs are added as ongoing, favorites, offline, and onTabSelected uses tab.position as
        // the pager index, so this order must match getItem.
        if (findViewById<TabLayout?>(ViewIds.tab_layout) != null) {
            findViewById<TabLayout>(ViewIds.tab_layout).addTab(findViewById<TabLayout>(ViewIds.tab_layout).newTab().apply {
                text = getString(R.string.favorites_ongoing_tab)
            })

            findViewById<TabLayout>(ViewIds.tab_layout).addTab(findViewById<TabLayout>(ViewIds.tab_layout).newTab().apply {
                text = getString(R.string.favorites_favorites_tab)
            })

            findViewById<TabLayout>(ViewIds.tab_layout).addTab(findViewById<TabLayout>(ViewIds.tab_layout).newTab().apply {
                text = getString(R.string.favorites_offline_tab)
            })

            // Registered only after the three tabs exist, so any selection made while adding them
            // does not reach onTabSelected.
            findViewById<TabLayout>(ViewIds.tab_layout).setOnTabSelectedListener(this)
        }


        if (findViewById<ViewPager?>(ViewIds.viewpager) != null) {
            pagerAdapter = FavoritesPagerAdapter(supportFragmentManager)
            findViewById<ViewPager>(ViewIds.viewpager).apply {
                adapter = pagerAdapter
            }

            findViewById<ViewPager>(ViewIds.viewpager).addOnPageChangeListener(this)
        }
    }

    /**
     * Here position is the page on the left and positionOffset is the fraction scrolled toward the
     * next one. Halfway from page 0 to page 1 gives (0, 0.5f), which puts the indicator midway
     * between the first two tabs.
     */
    override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
        findViewById<TabLayout?>(ViewIds.tab_layout)?.setScrollPosition(position, positionOffset, false)
    }

    override fun onPageSelected(position: Int) {
        // select() fires onTabSelected, which calls setCurrentItem with the page already shown, so
        // the two listeners do not keep calling each other.
        findViewById<TabLayout?>(ViewIds.tab_layout)?.getTabAt(position)?.select()
    }

    override fun onPageScrollStateChanged(state: Int) {
    }

    override fun onTabSelected(tab: TabLayout.Tab) {
        findViewById<ViewPager?>(ViewIds.viewpager)?.setCurrentItem(tab.position)
    }

    override fun onTabUnselected(tab: TabLayout.Tab) {
    }

    override fun onTabReselected(tab: TabLayout.Tab) {
    }

    /**
     * Inner class, so one instance belongs to one activity. Its three fragments are created once,
     * when the adapter is built.
     */
    inner class FavoritesPagerAdapter(fm: FragmentManager) : FragmentPagerAdapter(fm) {
        /**
         * Must equal the number of tabs added in onCreate.
         */
        private val pageCount = 3
        private val ongoingFragment = OngoingFragment.newInstance()
        private val favoritesFragment = FavoritesFragment.newInstance()
        private val offlineFragment = OfflineFragment.newInstance()

        /**
         * Positions outside 0..2 are refused. getCount caps the pager at 3, so it never asks for
         * them.
         */
        override fun getItem(position: Int): Fragment =
            when (position) {
                0 -> ongoingFragment
                1 -> favoritesFragment
                2 -> offlineFragment
                else -> throw IllegalArgumentException("no page $position")
            }

        override fun getCount() = pageCount
    }
}
