/*
 * Finds the chain of views that a screen point lands on and decides which of them would take the
 * touch. hitTest turns the point into root-local coordinates, and collectHitPath then walks the
 * tree depth-first, topmost child first, returning the root-to-leaf path of hit views. A
 * VisitCounter and an OverflowFlag are shared across the whole walk, and any overflow discards the
 * result. buildResult picks the deepest enabled clickable view. When exactly one Compose host lies
 * on the path, HitTestHelper gets that result plus a fallback view from below the host.
 */
package unnamed

import android.graphics.Matrix
import android.view.View
import android.view.ViewGroup
import android.widget.AbsListView
import android.widget.AbsSeekBar
import android.widget.EditText
import android.widget.HorizontalScrollView
import android.widget.NumberPicker
import android.widget.ScrollView

class ViewHitTester(
    val composeAware: Boolean = ViewUtils.defaultComposeAware(),
) {
    fun hitTest(root: View, screenX: Float, screenY: Float): HitResult? {
        // Subtracting the root's screen position gives root-local coordinates; a root at (0,100)
        // and a tap at (50,300) give (50,200).
        val rootOnScreen = IntArray(2).also { root.getLocationOnScreen(it) }
        val rootX = screenX - rootOnScreen[0]
        val rootY = screenY - rootOnScreen[1]

        val visits = VisitCounter()
        val overflow = OverflowFlag()
        val path = collectHitPath(visits, overflow, root, rootX, rootY, 0) ?: return null
        if (overflow.value) return null
        // Deepest enabled clickable view on the path, or -1, which buildResult turns into null.
        val clickableIdx = path.indexOfLast { it.isClickable && it.isEnabled }
        val composeHostIndices =
            if (composeAware) {
                path.indices.filter { path[it].javaClass.name == "androidx.compose.ui.platform.AndroidComposeView" }
            } else {
                emptyList()
            }
        if (composeHostIndices.size > 1) return null // more than one Compose host on the path
        val composeIdx = composeHostIndices.singleOrNull() ?: -1
        if (composeIdx >= 0) {
            // A non-hittable view anywhere from the root down to the host blocks the whole hit.
            if (path.take(composeIdx + 1).any(ViewUtils::isNonHittable)) return null
            if (path[composeIdx].isClickable && !path[composeIdx].isEnabled) return null
            // Only the views below the host are offered as a native fallback.
            val fallback = HitTestHelper.pickFallback(path.drop(composeIdx + 1))
            return HitTestHelper.createComposeHitResult(
                hostView = path[composeIdx],
                screenX = screenX,
                screenY = screenY,
                hostPath = path.take(composeIdx + 1),
                traditionalResult = buildResult(clickableIdx, path),
                fallbackNative = fallback,
            )
        }
        return buildResult(clickableIdx, path)
    }

    private fun buildResult(
        clickableIdx: Int,
        path: List<View>,
    ): HitResult? {
        if (clickableIdx < 0) return null
        if (path.any(ViewUtils::isNonHittable)) return null
        // A disabled clickable view at or below the hit target swallows the touch.
        if (path.drop(clickableIdx).any { it.isClickable && !it.isEnabled }) return null
        val hitPath = path.take(clickableIdx + 1)
        val consumedBy = hitPath.lastOrNull()
        // Reversed so coveredBy starts with the consuming view and runs outward, keeping at most
        // SNAPSHOT_MAX_DEPTH entries.
        val ancestors = hitPath.asReversed().take(SNAPSHOT_MAX_DEPTH)
        return HitResult(
            consumedBy = consumedBy,
            coveredBy = ancestors.map(ViewUtils::toHitItem),
            isTraversalBarrier = consumedBy is EditText ||
                consumedBy is AbsSeekBar ||
                consumedBy is NumberPicker ||
                consumedBy is AbsListView ||
                consumedBy is ScrollView ||
                consumedBy is HorizontalScrollView,
        )
    }

    private fun collectHitPath(
        visits: VisitCounter,
        overflow: OverflowFlag,
        view: View,
        localX: Float,
        localY: Float,
        depth: Int,
    ): List<View>? {
        // Counted before the visibility checks, so hidden views also use up the node budget.
        visits.count += 1
        if (visits.count > MAX_HIT_TEST_NODES || depth >= MAX_DEPTH) {
            overflow.value = true
            return null
        }
        // A hidden or fully transparent view rejects only its own subtree, and the parent goes on
        // to its siblings.
        if (view.visibility != View.VISIBLE || view.alpha <= 0f) return null
        view.clipBounds?.let { clip ->
            if (localX < clip.left || localY < clip.top || localX >= clip.right || localY >= clip.bottom) return null
        }

        val inside = localX >= 0f && localY >= 0f && localX < view.width && localY < view.height
        if (view is ViewGroup) {
            // Without child clipping, a child drawn outside this group can still be hit, so the
            // search goes on even when the point is outside.
            if (view.clipChildren && !inside) return null
            val hasPadding = view.paddingLeft != 0 || view.paddingTop != 0 || view.paddingRight != 0 || view.paddingBottom != 0
            if (view.clipToPadding && hasPadding &&
                (localX < view.paddingLeft || localY < view.paddingTop ||
                    localX >= view.width - view.paddingRight || localY >= view.height - view.paddingBottom)
            ) {
                // A point in a clipped padding strip cannot reach children, so only the group
                // itself can be hit.
                return if (inside) listOf(view) else null
            }
            // Stops before descending if this group's children alone would go past the remaining
            // node budget.
            if (view.childCount > MAX_HIT_TEST_NODES - visits.count) {
                overflow.value = true
                return null
            }
            // Topmost children (highest z) are tested first.
            val candidates = (0 until view.childCount).map(view::getChildAt).sortedWith { a, b -> a.z.compareTo(b.z) }
            for (child in candidates.asReversed()) {
                // Maps into the child's frame; localX 30 with scrollX 0 and child.left 10 gives
                // 20.
                val point = floatArrayOf(localX + view.scrollX - child.left, localY + view.scrollY - child.top)
                if (!child.matrix.isIdentity) {
                    val inverse = Matrix()
                    // A child whose transform cannot be inverted is skipped.
                    if (!child.matrix.invert(inverse)) continue
                    inverse.mapPoints(point)
                }
                val childPath = collectHitPath(visits, overflow, child, point[0], point[1], depth + 1)
                // The first child that is hit wins, with this group put in front of its path.
                if (childPath != null) return listOf(view) + childPath
                // An overflow inside a child's subtree ends the search at every level.
                if (overflow.value) return null
            }
        }
        return if (inside) listOf(view) else null
    }

    private companion object {
        const val MAX_HIT_TEST_NODES = 512
        const val MAX_DEPTH = 32
        const val SNAPSHOT_MAX_DEPTH = 20
    }
}
