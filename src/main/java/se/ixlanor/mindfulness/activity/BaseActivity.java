package se.ixlanor.mindfulness.activity;

import android.content.pm.PackageManager;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;

import java.util.ArrayList;
import java.util.List;

import org.jetbrains.anko.AnkoLogger;

import se.ixlanor.mindfulness.MindfulnessApp;
import se.ixlanor.mindfulness.data.ActivityRequests;
import se.ixlanor.mindfulness.i.AppComponent;
import se.ixlanor.mindfulness.i.ConfigRepository;
import se.ixlanor.mindfulness.presenter.Presenter;

/**
 * Base of every screen: reaches the app component, drives the lifecycle of the presenters the
 * screen attaches, and gives the remote app config.
 */
public abstract class BaseActivity extends AppCompatActivity implements AnkoLogger {

    private final List<Presenter> presenters = new ArrayList<>();

    public AppComponent getRepositories() {
        return ((MindfulnessApp) getApplication()).repositories;
    }

    public ConfigRepository getAppConfig() {
        return getRepositories().getConfigRepository();
    }

    public String getLogTag() {
        return getLoggerTag();
    }

    /** The presenter is resumed, paused and destroyed with this screen; null is ignored. */
    protected void attachPresenter(@Nullable Presenter presenter) {
        if (presenter != null && !presenters.contains(presenter)) {
            presenters.add(presenter);
        }
    }

    /**
     * The Google Fit permission (Navigator.openGoogleFitPermission) answers like a screen started
     * for a result: RESULT_OK when it is granted.
     */
    @Override
    @SuppressWarnings("deprecation")
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode == ActivityRequests.requestCode) {
            boolean granted = grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED;
            onActivityResult(requestCode, granted ? RESULT_OK : RESULT_CANCELED, null);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        for (Presenter presenter : presenters) {
            presenter.resume();
        }
    }

    @Override
    protected void onPause() {
        for (Presenter presenter : presenters) {
            presenter.pause();
        }
        super.onPause();
    }

    @Override
    protected void onDestroy() {
        for (Presenter presenter : presenters) {
            presenter.destroy();
        }
        presenters.clear();
        super.onDestroy();
    }
}
