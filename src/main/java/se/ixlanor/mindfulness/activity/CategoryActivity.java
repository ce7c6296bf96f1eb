/*
 * Shows one category as a screen with a toolbar, a background image and a tab strip tied to a
 * ViewPager of CategoryTabFragment pages. The category id comes from the launching intent and goes
 * to a CategoryPresenter, which receives this activity as its CategoryView. The activity's
 * lifecycle is forwarded to the presenter as resume, pause and destroy. The presenter's results
 * come back through the showAllCategories, showCoursesOnly and showCategory callbacks. The first
 * two change how many pages the inner adapter exposes, and the last fills in the toolbar title and
 * the background.
 */
package se.ixlanor.mindfulness.activity;

import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.android.material.tabs.TabLayout;

import core.domain.model.entities.Category;

import se.brabero.mind.en.R;
import se.ixlanor.mindfulness.MindfulnessApp;
import se.ixlanor.mindfulness.Navigator;
import se.ixlanor.mindfulness.fragment.CategoryTabFragment;
import se.ixlanor.mindfulness.presenter.CategoryPresenter;
import se.ixlanor.mindfulness.view.CategoryView;
import se.ixlanor.mindfulness.utils.FontUtils;
import se.ixlanor.mindfulness.utils.ImageLoader;
import se.ixlanor.mindfulness.utils.TranslationUtils;

public class CategoryActivity extends BaseActivity implements CategoryView {

    private String categoryId;

    private CategoryPagerAdapter pagerAdapter;
    private ViewPager viewPager;
    private ImageView backgroundImage;
    private CategoryPresenter presenter;
    private TabLayout tabLayout;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_category);

        // The extra may be absent, in which case categoryId is null; it is passed as is to both
        // the presenter and every tab fragment.
        categoryId = getIntent().getStringExtra("category-id");
        presenter = new CategoryPresenter(categoryId, ((MindfulnessApp) getApplication()).getRepositories(), this);

        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);

        // The adapter starts with two pages until the presenter chooses the layout.
        pagerAdapter = new CategoryPagerAdapter(getSupportFragmentManager());
        viewPager = findViewById(R.id.container);
        viewPager.setAdapter(pagerAdapter);

        backgroundImage = findViewById(R.id.category_background);

        tabLayout = findViewById(R.id.tabs);
        // The tabs take their count and titles from the adapter, so the tabs follow any later
        // page-count change.
        tabLayout.setupWithViewPager(viewPager);

        FloatingActionButton fab = findViewById(R.id.category_search_fab);
        fab.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Navigator.openSearch(CategoryActivity.this);
            }
        });
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.menu_category, menu);
        return true;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        presenter.destroy();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        return super.onOptionsItemSelected(item);
    }

    @Override
    protected void onPause() {
        super.onPause();
        presenter.pause();
    }

    @Override
    protected void onResume() {
        super.onResume();
        presenter.resume();
    }

    @Override
    public void showAllCategories() {
        // The TabLayout rebuilds its tabs when the adapter is notified, so the font is applied
        // after the notify call, to the new tabs.
        pagerAdapter.setPageCount(2);
        pagerAdapter.notifyDataSetChanged();
        FontUtils.applyFont(tabLayout, R.style.font_title_1_white, this);
    }

    @Override
    public void showCoursesOnly() {
        // With one page, only position 0 is shown: the tab created with index 1 and the
        // courses title.
        pagerAdapter.setPageCount(1);
        pagerAdapter.notifyDataSetChanged();
        FontUtils.applyFont(tabLayout, R.style.font_title_1_white, this);
    }

    @Override
    public void showCategory(Category category) {
        // A null category changes nothing on screen.
        if (category != null) {
            ActionBar supportActionBar = getSupportActionBar();

            // The title stays empty unless the boolean resource enables it, so the toolbar shows
            // no text by default.
            String title = "";
            if (getResources().getBoolean(R.bool.action_bar_show_toolbar_title)) {
                title = TranslationUtils.translate(category.getTitleKey());
            }

            // The action bar can be null here, so only the image load runs without it.
            if (supportActionBar != null) {
                supportActionBar.setDisplayHomeAsUpEnabled(true);
                supportActionBar.setTitle(title);
            }

            ImageLoader.Companion.load(this, category.getImage(), backgroundImage);
        }
    }

    /**
     * Inner, non-static class so that getItem can read the activity's categoryId and getPageTitle
     * can use getString.
     */
    public class CategoryPagerAdapter extends FragmentPagerAdapter {
        private int pageCount = 2;

        public CategoryPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int position) {
            // With two pages, position 0 gets tab index 0 and position 1 gets index 1; with one
            // page, position 0 gets index 1.
            if (position == 0 && pageCount == 2) {
                return CategoryTabFragment.newInstance(categoryId, 0);
            } else if (position == 0 || position == 1) {
                return CategoryTabFragment.newInstance(categoryId, 1);
            }
            return null;
        }

        public void setPageCount(int count) {
            pageCount = count;
        }

        @Override
        public int getCount() {
            return pageCount;
        }

        @Override
        public CharSequence getPageTitle(int position) {
            // Shifting by 2 - pageCount lines titles up with the tab indices from getItem: with 2
            // pages, positions 0 and 1 map to cases 0 and 1; with 1 page, position 0 maps to case
            // 1.
            switch (position + 2 - pageCount) {
                case 0:
                    return getString(R.string.category_meditations);
                case 1:
                    return getString(R.string.category_courses);
            }
            return null;
        }
    }
}
