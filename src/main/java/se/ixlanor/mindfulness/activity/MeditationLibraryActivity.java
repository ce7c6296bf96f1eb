/*
 * Hosts a ProductViewFragment for the product id and "group-id" extras of the launching intent.
 * The fragment is added only when no fragment tagged "product-view-fragment" exists, so a restored
 * one is kept across recreation.
 */
package se.ixlanor.mindfulness.activity;

import android.os.Bundle;

import androidx.fragment.app.FragmentTransaction;

import se.brabero.mind.en.R;
import se.ixlanor.mindfulness.fragment.ProductViewFragment;
import se.ixlanor.mindfulness.utils.WindowUtils;

public class MeditationLibraryActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        WindowUtils.WindowHelper.setupWindow(getWindow());
        setContentView(R.layout.activity_meditation_library);

        String meditationId = getIntent().getStringExtra("product-id");
        // The "group-id" extra is read as the course id, matching the player activity's use of the
        // same key.
        String courseId = getIntent().getStringExtra("group-id");
        ProductViewFragment fragment = (ProductViewFragment) getSupportFragmentManager().findFragmentByTag("product-view-fragment");

        if (fragment == null) {
            fragment = ProductViewFragment.Factory.newInstance(meditationId, courseId);
            FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
            transaction.add(R.id.fragment_container, fragment, "product-view-fragment");
            transaction.commit();
        }
    }
}
