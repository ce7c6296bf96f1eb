package se.ixlanor.mindfulness.i.q

import android.app.Application

/** What MindfulnessApp builds at start-up, kept together in the app component. */
class AppStartup(val sessionTracker: SessionTracker,
                 val startupTasks: StartupTasks,
                 val topicSync: TopicSync,
                 val trialCheck: TrialCheck,
                 val rtWatcher: RtWatcher,
                 val application: Application)
