/*
 * Hosts the Flutter UI, attaches the Braze SDK's activity lifecycle listener to the application
 * for this activity's lifetime, and adds two plugins to the Flutter engine when one exists.
 */
package se.ixlanor.the_mindfulness_app;

import android.os.Bundle;

import com.braze.BrazeActivityLifecycleCallbackListener;

import io.flutter.embedding.engine.FlutterEngine;
import io.flutter.embedding.engine.plugins.PluginRegistry;

import io.flutter.embedding.android.FlutterActivity;

import unnamed.FloadPlugin;

public final class MainActivity extends FlutterActivity {
    /**
     * One instance per activity, kept so onDestroy removes exactly the listener that onCreate
     * registered.
     */
    private final BrazeActivityLifecycleCallbackListener brazeListener = new BrazeActivityLifecycleCallbackListener();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Setup auto integration with Braze
        getApplication().registerActivityLifecycleCallbacks(
            brazeListener
        );

        // The engine or its registry may be null, so each plugin is added only when both exist.
        FlutterEngine engine = getFlutterEngine();
        if (engine != null) {
            PluginRegistry pluginRegistry = engine.getPlugins();
            if (pluginRegistry != null) {
                pluginRegistry.add(new FloadPlugin());
            }
        }

        FlutterEngine engine2 = getFlutterEngine();
        if (engine2 != null) {
            PluginRegistry pluginRegistry2 = engine2.getPlugins();
            if (pluginRegistry2 != null) {
                pluginRegistry2.add(new ge.a_2());
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Each activity instance registers its own listener, so skipping this would stack
        // duplicate listeners on the application across activity recreations.
        getApplication().unregisterActivityLifecycleCallbacks(brazeListener);
    }
}
