/*
 * Holds one target object and adapts it to several callback interfaces: each override casts target
 * to the type that interface needs, so an instance is only usable through the interface matching
 * what it was built with. The kind field matters only to dispatchResult, where it selects which
 * token is sent. Postview images flow from the image listener into the capture node's output edge,
 * paired with the node's current request, or are closed when no request is active.
 */
package app.async

import android.os.RemoteException
import app.camera.Log2
import app.imagereader.ImageListener
import app.remote.RemoteCallback
import app.remote.ResultReceiver
import java.util.Objects

class CaptureCallback(
    @JvmField val target: Any?,
    @JvmField val kind: Int
) : ImageListener.Listener,
    W0.e_2,
    q4.g_2<Any?>,
    q4.o_2.a_2<Any?>,
    ResultReceiver.Dispatcher,
    Z1.b_2.c_2<Any?> {

    /**
     * Fixes kind to 1, so dispatchResult takes its default branch; the Function2 target is what
     * b() later unregisters.
     */
    constructor(block: Function2<*, *, *>) : this(block, 1)

    /**
     * Passes completer to the task's nested object, then sets flag b on task.b; the fixed string
     * is returned as this method's result.
     */
    override fun a(completer: Z1.b_2.a_2<Any?>): Any? {
        val task = target as v.H_2.a_2
        task.a.h.e(completer)
        task.b.b = true
        return "AePreCapture"
    }

    override fun accept(value: Any?) {
        val result = value as i5.c_2
        (target as t8.x_2.a_2).c(result)
    }

    // Unregisters the observer held in target.
    override fun b() {
        val observer = target as Function2<*, *, *>
        // The lock on W0.m_2.c makes the read-modify-write of h atomic; minus builds a new
        // collection that replaces the old one.
        synchronized(W0.m_2.c) {
            W0.m_2.h = W0.m_2.h.minus(observer)
        }
    }

    @Throws(RemoteException::class)
    override fun dispatchResult(receiver: RemoteCallback, i: Int) {
        // Kind 4 sends the owner's stub with its token; any other kind reaches the stub through
        // the connection's owner and sends no token.
        when (kind) {
            4 -> {
                val owner = target as ResultReceiver
                receiver.send(owner.stub, i, owner.token)
            }
            else -> {
                receiver.send((target as ResultReceiver.Connection).owner.stub, i, null)
            }
        }
    }

    override fun onImageAvailable(imageListener: ImageListener) {
        val node = target as CaptureNode
        try {
            val image = imageListener.acquireLatest()
            if (image != null) {
                // No request is active, so the image is closed here, since nothing else would
                // consume or release it.
                if (node.currentRequest == null) {
                    Log2.log("CaptureNode", "Postview image is closed due to request completed or aborted")
                    image.close()
                } else {
                    val output = node.output
                    // Throws NullPointerException if a postview image arrives before the node's
                    // output is set.
                    Objects.requireNonNull(output)
                    val edge = output.postviewEdge
                    val request = node.currentRequest
                    edge.accept(ImagePacket(request, image))
                }
            }
        } catch (e: IllegalStateException) {
            // The exception is logged and swallowed, so the listener callback itself never throws
            // it.
            Log2.log("CaptureNode", "Failed to acquire latest image of postview", e)
        }
    }

    override fun invoke(listener: Any?) {
        (listener as n4.F_2.c_2).Q(target as n4.c_2)
    }
}
