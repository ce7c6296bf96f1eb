package se.ixlanor.mindfulness.activity

import backend.server.BackendServer
import org.junit.rules.ExternalResource
import org.robolectric.RuntimeEnvironment
import se.brabero.mind.en.R

/**
 * The backend stand-in on the base URL's port for each test; a backend already answering there
 * (another run on this machine) is used instead.
 */
class BackendRule : ExternalResource() {

    private var server: BackendServer? = null

    override fun before() {
        server = BackendServer.startAt(RuntimeEnvironment.getApplication().getString(R.string.backend_base_url))
    }

    override fun after() {
        server?.stop()
    }
}
