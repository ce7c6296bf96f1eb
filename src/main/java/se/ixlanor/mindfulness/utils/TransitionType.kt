package se.ixlanor.mindfulness.utils

/**
 * How a screen opened from a list comes in.
 */
enum class TransitionType {
    Default,
    Fade,
    Slide
}
