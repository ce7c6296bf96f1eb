/*
 * Shows the disclaimer layout, with no other logic.
 */
package se.ixlanor.mindfulness.activity;

import android.os.Bundle;

import se.brabero.mind.en.R;

public class DisclaimerActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_disclaimer);
    }

}
