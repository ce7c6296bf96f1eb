/*
 * Decides by reflection whether a Compose layout's drawing may be cached. Handles to internal node
 * classes and methods are looked up lazily on first use and shared by the checks. canCacheDrawing
 * walks the layout's modifier node chain and rejects it on structural grounds. It then runs the
 * remaining draw nodes on a ProbeCanvas through a proxy draw scope from createDrawProxy, with the
 * CanvasScope params swapped in for the run and restored afterward. The probe canvas's own verdict
 * is the final answer.
 */
package unnamed

import androidx.compose.ui.draw.DrawModifier
import androidx.compose.ui.layout.LayoutInfo
import androidx.compose.ui.unit.IntSize
import java.lang.reflect.InvocationHandler
import java.lang.reflect.InvocationTargetException
import java.lang.reflect.Method
import java.lang.reflect.Proxy

/**
 * Reflective toolkit needed to detect caching-eligible [LayoutInfo][androidx.compose.ui.layout.LayoutInfo].
 */
object ComposeReflection {
    /**
     * Each lookup runs once, on first use, without synchronization. A missing class or method
     * surfaces at that first use as a reflection exception, not when the object is created.
     */
    private val delegatingNodeClass: Class<*> by lazy(LazyThreadSafetyMode.NONE) {
        Class.forName("androidx.compose.ui.node.DelegatingNode")
    }

    private val backwardsCompatNodeClass: Class<*> by lazy(LazyThreadSafetyMode.NONE) {
        Class.forName("androidx.compose.ui.node.BackwardsCompatNode")
    }

    /**
     * Resolved on BackwardsCompatNode so isDrawModifier can inspect the element that node wraps.
     */
    private val getElementMethod: Method by lazy(LazyThreadSafetyMode.NONE) {
        backwardsCompatNodeClass.getMethod("getElement")
    }

    private val drawBackgroundModifierClass: Class<*> by lazy(LazyThreadSafetyMode.NONE) {
        Class.forName("androidx.compose.ui.draw.DrawBackgroundModifier")
    }

    private val drawModifierNodeClass: Class<*> by lazy(LazyThreadSafetyMode.NONE) {
        Class.forName("androidx.compose.ui.node.DrawModifierNode")
    }

    /**
     * Resolved with a NodeDrawScope parameter, which is why draw is invoked with the proxy from
     * createDrawProxy rather than with the CanvasScope itself.
     */
    private val drawMethod: Method by lazy(LazyThreadSafetyMode.NONE) {
        drawModifierNodeClass.getMethod(
            "draw",
            NodeDrawScope::class.java
        )
    }

    private val layoutNodeClass: Class<*> by lazy(LazyThreadSafetyMode.NONE) {
        Class.forName("androidx.compose.ui.node.LayoutNode")
    }

    /**
     * These getters are invoked on the LayoutInfo itself, so they assume the layout object is a
     * LayoutNode.
     */
    private val getDensityMethod: Method by lazy(LazyThreadSafetyMode.NONE) {
        layoutNodeClass.getMethod("getDensity")
    }

    private val getLayoutDirectionMethod: Method by lazy(LazyThreadSafetyMode.NONE) {
        layoutNodeClass.getMethod("getLayoutDirection")
    }

    // A draw modifier node; a BackwardsCompatNode counts only when its element is a DrawModifier.
    private fun Any?.isDrawModifier(): Boolean =
        drawModifierNodeClass.isInstance(this) &&
            (!backwardsCompatNodeClass.isInstance(this) || getElementMethod.invoke(this) is DrawModifier)

    /**
     * Returns true if the drawing of [layoutInfo] can be cached: its node chain holds no
     * DelegatingNode, every draw modifier is a DrawBackgroundModifier and every modifier has
     * no extra data and the layout's size. The draw modifiers are then run on a probe canvas,
     * which gives the result.
     */
    fun canCacheDrawing(layoutInfo: LayoutInfo): Boolean {
        // Without a reflected path to the node chain, the layout is treated as not cacheable.
        val reflectingIterator = layoutInfo.reflectForPath() ?: return false
        // Starts at the chain's head node and follows next until it yields null, so a three-node
        // chain gives a three-element list and a null head gives an empty list.
        val reflectedModifiers = generateSequence(
            reflectingIterator.headMethod.invoke(reflectingIterator.chainMethod.invoke(layoutInfo))
        ) {
            reflectingIterator.nextMethod.invoke(it)
        }.toList()
        val drawModifiers = reflectedModifiers.filter { it.isDrawModifier() }

        if (reflectedModifiers.isNotEmpty() && reflectedModifiers.any {
                delegatingNodeClass.isInstance(it)
            }) {
            return false
        }
        if (drawModifiers.isNotEmpty() && drawModifiers.any {
                !drawBackgroundModifierClass.isInstance(it)
            }) {
            return false
        }
        // Any modifier carrying extra data, or sized unlike the layout, blocks caching. For
        // example, a 100x50 layout with a modifier measured at 100x40 returns false.
        layoutInfo.getModifierInfo().forEach { modifierInfo ->
            if (modifierInfo.extra != null ||
                modifierInfo.coordinates.size != IntSize(
                    layoutInfo.width,
                    layoutInfo.height
                )
            ) {
                return false
            }
        }

        // The probe is sized like the layout, so the packed draw size below matches the layout's
        // width and height.
        val probeCanvas = ProbeCanvas(layoutInfo.width, layoutInfo.height)
        val density = getDensityMethod.invoke(layoutInfo) as NodeDensity
        val direction = getLayoutDirectionMethod.invoke(layoutInfo) as NodeLayoutDirection
        val drawParams = CanvasScope()
        val drawSize = packSize(
            probeCanvas.width(),
            probeCanvas.height()
        )

        // Swap in the probe canvas and the layout's density and direction while the draw modifiers run
        val previousParams = drawParams.params
        // The previous values are captured before being overwritten so the scope can be put back
        // after drawing.
        val previousDensity = previousParams.density
        val previousDirection = previousParams.layoutDirection
        val previousCanvas = previousParams.canvas
        val previousSize = previousParams.size
        // params is read again, and the writes below go to whatever object it returns at this
        // point.
        val currentParams = drawParams.params
        currentParams.density = density
        currentParams.layoutDirection = direction
        currentParams.canvas = probeCanvas
        currentParams.size = drawSize

        // Draw modifiers run in chain order between beginDraw and endDraw.
        probeCanvas.beginDraw()
        val drawScope = createDrawProxy(drawParams)
        for (modifier in drawModifiers) {
            drawMethod.invoke(modifier, drawScope)
        }
        probeCanvas.endDraw()

        // The saved values are restored only after every modifier has drawn; the decision is then
        // read from the probe.
        val restoredParams = drawParams.params
        restoredParams.density = previousDensity
        restoredParams.layoutDirection = previousDirection
        restoredParams.canvas = previousCanvas
        restoredParams.size = previousSize
        return probeCanvas.isCacheable()
    }

    // Forwards calls on the proxy to target; methods declared by NodeDrawScope itself return null.
    private fun createDrawProxy(target: BaseDrawScope) = Proxy.newProxyInstance(
        NodeDrawScope::class.java.classLoader,
        arrayOf(NodeDrawScope::class.java),
        InvocationHandler { _, method, args ->
            if (method.declaringClass == NodeDrawScope::class.java) {
                // Methods declared directly on NodeDrawScope are answered with null instead of
                // reaching target; inherited methods are forwarded.
                return@InvocationHandler null
            }
            try {
                // A null args array, as for a no-argument method, becomes an empty vararg.
                return@InvocationHandler method.invoke(target, *(args ?: emptyArray<Any?>()))
            } catch (invocationTarget: InvocationTargetException) {
                // Unwraps the reflective wrapper so callers see the exception the target method
                // threw.
                throw invocationTarget.targetException
            }
        }
    ) as NodeDrawScope
}
