/*
 * Startup animation contract: show the animation or a lost connection, animate, open main.
 */
package se.ixlanor.mindfulness.view

interface SpinAnimationView {
    fun showAnimationView()
    fun showConnectionLost()
    fun startAnimation()
    fun goToMain()
}
