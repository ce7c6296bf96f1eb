/*
 * Selects the Hero background colour: neutral or positive.
 */
package app.views.composables

enum class HeroState {
    NEUTRAL,
    POSITIVE
}
