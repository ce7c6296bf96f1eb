package se.ixlanor.mindfulness.activity;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;

import java.util.ArrayList;
import java.util.List;

import org.jetbrains.anko.AnkoLogger;

import se.ixlanor.mindfulness.MindfulnessApp;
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
