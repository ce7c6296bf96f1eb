// Stand-in for PageIndicatorView's animation types (com.rd.animation.type), which no registry serves.
package com.rd.animation.type

enum class AnimationType {
    NONE, WORM
}
