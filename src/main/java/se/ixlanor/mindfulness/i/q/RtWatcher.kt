package se.ixlanor.mindfulness.i.q

import android.app.Application
import se.ixlanor.mindfulness.h.BillingComponent

/** Links the billing component to the app for the realtime purchase checks. */
class RtWatcher(val billing: BillingComponent, val application: Application)
