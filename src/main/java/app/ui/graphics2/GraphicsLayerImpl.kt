/*
 * Wraps a GraphicsLayer and keeps the state around it: the packed position and size, the outline
 * shape (a path or a rounded rectangle), the draw inputs, and reference counts that link parent
 * and child layers. draw stores density, layout direction and block, moves the layer when its size
 * changes, and then updateChildren re-records through graphicsLayer.record. setShape and draw mark
 * the outline dirty and call updateOutline, which pushes an Outline and a clip flag to the layer,
 * while getOutline builds a cached shape from the same fields. release frees the layer once
 * isReleasing is set and refCount reaches zero, and the release cascades to the parent and
 * children.
 */
package app.ui.graphics2

import B0.O0_2
import android.graphics.Outline
import android.graphics.RectF
import android.os.Build
import f1.j0_2
import h0.G_2
import h0.S_2

class GraphicsLayerImpl(
    val graphicsLayer: GraphicsLayer
) {
    /**
     * Reused across updateOutline calls rather than reallocated; it stays null until an outline is
     * first built.
     */
    private var outline: Outline? = null
    var cornerRadius = 0f
    var cachedShape: j0_2? = null
    var shapePath: f1.x_2? = null
    var clipPath: f1.x_2? = null
    /**
     * Set when the current path outline cannot be used for clipping; updateOutline then turns
     * clipping off and discards the layer if isVisible is set.
     */
    var cannotClip = false
    var blendPaint: f1.v_2? = null
    /**
     * Number of holders of this layer; release acts only when this is zero and isReleasing is
     * true, and each holder that lets go decrements it before calling release.
     */
    var refCount: Int = 0
    var isReleasing = false
    /**
     * Used as the clip request in updateOutline; when false and shadowElevation is not above zero,
     * the layer gets no outline.
     */
    var isVisible: Boolean = false

    /**
     * Scratch rectangle filled by computeBounds for the path outline, created on first use.
     */
    var bounds: RectF? = null

    var density: U1.b_2 = h1.c_2.a
    var layoutDirection: U1.k = U1.k.Ltr
    var drawBlock: (h1.e_2) -> Unit = NoOpDrawLambda
    val drawCallback: O0_2 = O0_2(this, 3)
    /**
     * Starts true so the first updateOutline builds an outline; updateOutline clears it on every
     * call, whether or not it rebuilt.
     */
    var isOutlineDirty: Boolean = true

    /**
     * Offset of the rectangle outline, set only by setShape.
     */
    var topLeft: Long = 0L

    // 9205357640488583168L marks an unspecified size
    var explicitSize: Long = 9205357640488583168L

    /**
     * Holds parent, previousParent, the child layer set, a spare set and the isUpdating flag that
     * updateChildren and release work on.
     */
    val parentTracker = LayerTracker()

    init {
        // The layer starts unclipped; updateOutline decides clipping later.
        graphicsLayer.setClip(false)
    }

    /**
     * Packed position: the high 32 bits are read as x and the low 32 bits as y, so (5L shl 32) or
     * 7L gives x 5 and y 7.
     */
    var position: Long = 0L
    var size: Long = 0L
    var pivotOffset: Long = 9205357640488583168L

    /**
     * Order matters: size and position are applied first, and density, layout direction and block
     * are stored before updateChildren, because recording passes them on.
     */
    fun draw(density: U1.b_2, layoutDirection: U1.k, size: Long, block: (h1.e_2) -> Unit) {
        // Only a changed size moves the layer; an unchanged size goes straight to storing the draw
        // inputs.
        if (!U1.j_2.b(this.size, size)) {
            this.size = size
            val position = position
            graphicsLayer.setPosition(
                (position shr 32).toInt(),
                (position and 0xFFFFFFFFL).toInt(),
                size
            )
            // With no explicit size the outline follows the layer size and must be rebuilt; with
            // an explicit size from setShape, the resize leaves the outline alone.
            if (explicitSize == 9205357640488583168L) {
                isOutlineDirty = true
                updateOutline()
            }
        }
        this.density = density
        this.layoutDirection = layoutDirection
        drawBlock = block
        updateChildren()
    }

    /** Re-records this layer and releases the child layers that were not drawn again. */
    fun updateChildren() {
        val tracker = parentTracker
        // The current parent is saved so that it can be released after recording.
        tracker.previousParent = tracker.parent
        val layers = tracker.layers
        if (layers != null && layers.c()) {
            var spare = tracker.spare
            // spare is created once and kept for later calls.
            if (spare == null) {
                spare = S_2.a()
                tracker.spare = spare
            }
            spare.i(layers)
            layers.e()
        }
        // isUpdating is true only while record runs.
        tracker.isUpdating = true
        graphicsLayer.record(density, layoutDirection, this, drawCallback)
        tracker.isUpdating = false
        // The saved previous parent loses one reference, and release frees it only if it is also
        // marked isReleasing and its count has reached zero.
        val previousParent = tracker.previousParent
        if (previousParent != null) {
            previousParent.refCount--
            previousParent.release()
        }
        val spare = tracker.spare
        if (spare != null && spare.c()) {
            // metadata holds one Long per group of eight slots, and the element for slot offset of
            // group index sits at index * 8 + offset.
            val elements = spare.b
            val metadata = spare.a
            val lastIndex = metadata.size - 2
            if (lastIndex >= 0) {
                var index = 0
                while (true) {
                    var slot = metadata[index]
                    // Groups whose slots are all empty or deleted are skipped
                    if (((slot.inv() shl 7) and slot and -9187201950435737472L) != -9187201950435737472L) {
                        // Full groups get 8 and the last group gets 7: with lastIndex 2, index 0
                        // gives (-2).inv() = 1, ushr 31 = 0, so count 8, while index 2 gives
                        // (0).inv() = -1, ushr 31 = 1, so count 7.
                        val count = 8 - (index - lastIndex).inv().ushr(31)
                        for (offset in 0 until count) {
                            // Only a slot whose low byte is below 128 holds a layer; the shift
                            // below moves on to the next slot's byte.
                            if ((slot and 0xFFL) < 128L) {
                                val child = elements[(index shl 3) + offset] as GraphicsLayerImpl
                                child.refCount--
                                child.release()
                            }
                            slot = slot shr 8
                        }
                        // Only the last group has a count of 7, so the scan ends there.
                        if (count != 8) {
                            break
                        }
                    }
                    if (index == lastIndex) {
                        break
                    }
                    index++
                }
            }
            spare.e()
        }
    }

    /**
     * When the outline is already current, the method only clears isOutlineDirty.
     */
    fun updateOutline() {
        if (isOutlineDirty) {
            val graphicsLayer = graphicsLayer
            var resultOutline: Outline? = null
            // With no clip request and no shadow the layer gets no outline; this branch is also
            // taken when shadowElevation is NaN.
            if (!isVisible && !(graphicsLayer.shadowElevation > 0.0f)) {
                graphicsLayer.setClip(false)
                graphicsLayer.setOutline(null, 0L)
            } else {
                val path = shapePath
                // A non-null shapePath takes priority over the rectangle fields.
                if (path != null) {
                    var bounds = bounds
                    if (bounds == null) {
                        bounds = RectF()
                        this.bounds = bounds
                    }
                    val androidPath = path.a
                    androidPath.computeBounds(bounds, false)
                    val sdkInt = Build.VERSION.SDK_INT
                    val pathOutline: Outline?
                    if (sdkInt <= 28 && !androidPath.isConvex) {
                        outline?.setEmpty()
                        cannotClip = true
                        pathOutline = null
                    } else {
                        var cached = outline
                        if (cached == null) {
                            cached = Outline()
                            outline = cached
                        }
                        // Outline.setPath exists from API 30 onward; older levels reach
                        // setConvexPath.
                        if (sdkInt >= 30) {
                            OutlineCompat.setPath(cached, path)
                        } else {
                            cached.setConvexPath(androidPath)
                        }
                        // canClip decides whether the layer may clip to this outline.
                        cannotClip = !cached.canClip()
                        pathOutline = cached
                    }
                    shapePath = path
                    if (pathOutline != null) {
                        pathOutline.setAlpha(graphicsLayer.alpha)
                        resultOutline = pathOutline
                    }
                    // When no outline was made, null is still passed together with the size taken
                    // from the rounded bounds.
                    graphicsLayer.setOutline(
                        resultOutline,
                        E.A_2.b(
                            Math.round(bounds.width()),
                            Math.round(bounds.height()),
                        ),
                    )
                    // A visible layer whose outline cannot clip has clipping turned off and its
                    // content discarded.
                    if (cannotClip && isVisible) {
                        graphicsLayer.setClip(false)
                        graphicsLayer.discard()
                    } else {
                        graphicsLayer.setClip(isVisible)
                    }
                } else {
                    // Without a path, the outline is a rounded rectangle built from topLeft,
                    // explicitSize (or the layer size when unspecified) and cornerRadius.
                    graphicsLayer.setClip(isVisible)
                    var outlineCached = outline
                    if (outlineCached == null) {
                        outlineCached = Outline()
                        outline = outlineCached
                    }
                    var finalSize = E.A_2.j(size)
                    val finalTopLeft = topLeft
                    val explicitSize = explicitSize
                    if (explicitSize != 9205357640488583168L) {
                        finalSize = explicitSize
                    }
                    // Right and bottom add the size to the unrounded offset before rounding, so an
                    // offset of 10.4 and a width of 20.4 give left 10 and right round(30.8) = 31.
                    val left = Math.round(e1.c_2.d(finalTopLeft))
                    val top = Math.round(e1.c_2.e(finalTopLeft))
                    val x = e1.c_2.d(finalTopLeft)
                    val right = Math.round(e1.f_2.e(finalSize) + x)
                    val y = e1.c_2.e(finalTopLeft)
                    outlineCached.setRoundRect(
                        left,
                        top,
                        right,
                        Math.round(e1.f_2.c(finalSize) + y),
                        cornerRadius,
                    )
                    // Alpha is copied only when the outline is rebuilt; setAlpha does not mark the
                    // outline dirty.
                    outlineCached.setAlpha(graphicsLayer.alpha)
                    val width = Math.round(e1.f_2.e(finalSize))
                    // The width goes in the high 32 bits and the height in the low 32 bits, so 100
                    // by 40 packs as (100L shl 32) or 40L.
                    graphicsLayer.setOutline(
                        outlineCached,
                        (Math.round(e1.f_2.c(finalSize)).toLong() and 0xFFFFFFFFL) or (width.toLong() shl 32),
                    )
                }
            }
        }
        // The flag is cleared on every call, so the next call does nothing until something marks
        // the outline dirty again.
        isOutlineDirty = false
    }

    fun setAlpha(newValue: Float) {
        val graphicsLayer = graphicsLayer
        // Writes only a different value, so repeated calls with the same value leave the layer
        // untouched.
        if (graphicsLayer.alpha != newValue) graphicsLayer.alpha = newValue
    }

    fun setShape(topLeft: Long, size: Long, cornerRadius: Float) {
        // Runs when the offset, size or radius has changed, or when a path outline is active,
        // since a rectangle shape always replaces a path.
        if (!e1.c_2.b(this.topLeft, topLeft) || !e1.f_2.b(explicitSize, size) || this.cornerRadius != cornerRadius || shapePath != null) {
            // Clearing cachedShape makes the next getOutline rebuild from the new values.
            cachedShape = null
            shapePath = null
            isOutlineDirty = true
            cannotClip = false
            this.topLeft = topLeft
            this.explicitSize = size
            this.cornerRadius = cornerRadius
            updateOutline()
        }
    }

    /**
     * Builds the shape lazily and returns the cached one until setShape clears it; a path takes
     * priority over the rectangle fields.
     */
    fun getOutline(): j0_2 {
        var cachedShape = cachedShape
        val shape = shapePath
        if (cachedShape == null) {
            if (shape != null) {
                cachedShape = j0_2.a_2(shape)
                this.cachedShape = cachedShape
            } else {
                var layerSize = E.A_2.j(size)
                val topLeft = topLeft
                val explicitSize = explicitSize
                if (explicitSize != 9205357640488583168L) {
                    layerSize = explicitSize
                }
                val left = e1.c_2.d(topLeft)
                val top = e1.c_2.e(topLeft)
                val right = e1.f_2.e(layerSize) + left
                val bottom = e1.f_2.c(layerSize) + top

                val cornerRadius = cornerRadius
                // A positive radius gives a rounded rectangle with that radius at all four
                // corners; zero or a negative radius gives a plain rectangle.
                if (cornerRadius > 0f) {
                    val cornerRadiusCache = Dc.h_2.a(cornerRadius, cornerRadius)
                    val radius = Dc.h_2.a(e1.a_2.b(cornerRadiusCache), e1.a_2.c(cornerRadiusCache))
                    cachedShape = j0_2.c_2(e1.e_2(left, top, right, bottom, radius, radius, radius, radius))
                } else {
                    cachedShape = j0_2.b_2(e1.d_2(left, top, right, bottom))
                }
                this.cachedShape = cachedShape
            }
        }
        return cachedShape
    }

    fun release() {
        // A call made while refCount is above zero, or before isReleasing is set, does nothing.
        if (isReleasing && refCount == 0) {
            val tracker = parentTracker
            val parent = tracker.parent
            // The parent loses this layer's reference and is released in turn, which can cascade
            // up the chain of parents.
            if (parent != null) {
                parent.refCount--
                parent.release()
                tracker.parent = null
            }
            val layers: G_2<GraphicsLayerImpl>? = tracker.layers
            // Each child loses one reference and may release itself; the slot scan is the same one
            // used in updateChildren.
            if (layers != null) {
                val elements = layers.b
                val metadata = layers.a
                val lastIndex = metadata.size - 2
                if (lastIndex >= 0) {
                    var index = 0
                    while (true) {
                        var slot = metadata[index]
                        // Groups whose slots are all empty or deleted are skipped
                        if (((slot.inv() shl 7) and slot and -9187201950435737472L) != -9187201950435737472L) {
                            val count = 8 - (index - lastIndex).inv().ushr(31)
                            for (offset in 0 until count) {
                                if ((slot and 0xFFL) < 128L) {
                                    val layer = elements[(index shl 3) + offset] as GraphicsLayerImpl
                                    layer.refCount--
                                    layer.release()
                                }
                                slot = slot shr 8
                            }
                            if (count != 8) {
                                break
                            }
                        }
                        if (index == lastIndex) {
                            break
                        }
                        index++
                    }
                }
                layers.e()
            }
            // The layer is discarded last, after the parent and the children have been handled.
            graphicsLayer.discard()
        }
    }

    companion object {
        init {
            // The values read here are not stored.
            LayerFlags.enabled
            LayerFlags.enabled
        }
    }

}
