/*
 * Plays a three-stage spin animation, paced by a presenter that receives this activity as its
 * SpinAnimationView. When startAnimation is called, SpinView runs its pre-animation. A
 * ValueAnimator then sweeps the progress from 0 to 1. SpinView's post-animation follows, and its
 * end reports completion to the presenter. The presenter also shows or hides the no-connection
 * overlay and can close the screen through goToMain. Lifecycle events go to the presenter, and
 * onDestroy tears down whichever stage of the chain is running.
 */
package se.ixlanor.mindfulness.activity

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.ValueAnimator
import android.os.Bundle
import android.util.Log
import android.view.View
import android.view.animation.AlphaAnimation
import se.brabero.mind.en.R
import se.ixlanor.mindfulness.MindfulnessApp
import se.ixlanor.mindfulness.custom.SpinView
import se.ixlanor.mindfulness.presenter.SpinAnimationPresenter
import se.ixlanor.mindfulness.utils.WindowUtils
import se.ixlanor.mindfulness.view.SpinAnimationView

class SpinAnimationActivity : BaseActivity(), SpinAnimationView {

    private var spinView: SpinView? = null
    private var presenter: SpinAnimationPresenter? = null
    private var noConnectionView: View? = null
    /**
     * Kept in a field so that onDestroy can reach the sweep that is running; each call to
     * startProgressAnimation replaces it.
     */
    private var progressAnimator: ValueAnimator? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The cast throws a ClassCastException if the application object is not a MindfulnessApp.
        val repositories = (application as MindfulnessApp).repositories
        presenter = SpinAnimationPresenter(repositories, this)
        WindowUtils.setupWindow(window)
        setContentView(R.layout.activity_spin_animation)
        // The hard cast throws if the layout puts any other view type under this id.
        spinView = findViewById<View>(R.id.animation_spin_view) as SpinView
        // The pre-animation duration is 0 and the post-animation duration is 2000; SpinView
        // applies both.
        spinView?.setPreAnimationDuration(preAnimationDuration)
        spinView?.setPostAnimationDuration(postAnimationDuration)
        noConnectionView = findViewById(R.id.animation_spin_no_connection)

        val mainView = findViewById<View>(R.id.spin_animation_view)
        // The root starts fully transparent and is faded in by the runnable posted 1 ms later.
        mainView.alpha = 0f
        mainView.postDelayed(object : Runnable {
            override fun run() {
                // An AlphaAnimation is combined with the view's own alpha, so the alpha must go
                // back to 1 first or the fade would stay invisible.
                mainView.alpha = 1f
                val anim = AlphaAnimation(0f, 1f)
                anim.duration = 800
                // fillAfter keeps the view fully opaque once the 800 ms fade ends.
                anim.fillAfter = true
                mainView.startAnimation(anim)
            }
        }, 1)
    }


    override fun onDestroy() {
        super.onDestroy()
        // The presenter is told first, then the animations this activity started are stopped.
        presenter?.onDestroy()
        // Without its end listener, the cancelled sweep starts no post-animation.
        progressAnimator?.removeAllListeners()
        progressAnimator?.cancel()
        // This stops the pre-animation or post-animation that SpinView itself runs, which the
        // sweep cancel above does not cover.
        spinView?.cancelAnimations()
    }


    override fun onResume() {
        super.onResume()
        presenter?.onResume()
    }

    override fun onPause() {
        super.onPause()
        presenter?.onPause()
    }

    override fun showAnimationView() {
        Log.d(TAG, "showAnimationView() called")
        noConnectionView?.visibility = View.GONE
    }

    override fun showConnectionLost() {
        Log.d(TAG, "showConnectionLost() called")
        noConnectionView?.visibility = View.VISIBLE
    }

    override fun startAnimation() {
        Log.d(TAG, "startAnimation() called")
        // The sweep starts only after SpinView reports that the pre-animation has finished.
        spinView?.startPreAnimation(object : SpinView.AnimationEndListener {
            override fun onAnimationFinished() {
                startProgressAnimation()
            }
        })
    }

    private fun startProgressAnimation() {
        // A fresh animator is built for each run; the field is overwritten, so only the latest run
        // can be cancelled.
        val progressAnimator = ValueAnimator.ofFloat(0f, 1f).also { this.progressAnimator = it }
        progressAnimator.duration = animationDuration.toLong()
        progressAnimator.addUpdateListener(object : ValueAnimator.AnimatorUpdateListener {
            override fun onAnimationUpdate(animation: ValueAnimator) {
                // Values run from 0 to 1, the range given to ofFloat, so the progress reaches 1 as
                // the 5000 ms sweep ends.
                val animatedValue = animation.animatedValue as Float
                spinView?.setProgress(animatedValue)
                // Schedules the redraw for the next animation frame, so the new progress is drawn
                // once per frame.
                spinView?.postInvalidateOnAnimation()
            }
        })

        progressAnimator.addListener(object : AnimatorListenerAdapter() {
            // Fires when the 5000 ms sweep completes and hands over to the post-animation stage.
            override fun onAnimationEnd(animation: Animator) {
                startPostAnimation()
            }
        })

        progressAnimator.start()
    }


    private fun startPostAnimation() {
        spinView?.startPostAnimation(object : SpinView.AnimationEndListener {
            override fun onAnimationFinished() {
                Log.d(TAG, "onAnimationComplete() called")
                // Completion is left to the presenter, which may answer by calling goToMain.
                presenter?.onAnimationComplete()
            }
        })
    }

    override fun goToMain() {
        Log.d(TAG, "goToMain() called")
        finish()
    }

    override fun onBackPressed() {
        // super is not called, so Back closes the screen only if the presenter chooses to.
        presenter?.onBackPressed()
    }

    companion object {
        private val TAG = "SpinAnimationActivity"

        private val preAnimationDuration = 0
        /**
         * The length of the progress sweep, in milliseconds, as ValueAnimator reads it.
         */
        private val animationDuration = 5000
        private val postAnimationDuration = 2000
    }
}
