/*
 * Adapter over one delegate object that implements several callback interfaces. Each method casts
 * the delegate to the type it needs, so only the methods matching the delegate it was built with
 * can run without a ClassCastException.
 */
package app.events;

import java.io.IOException;
import java.util.Iterator;
import java.util.Map;
import java.util.concurrent.locks.Lock;
import java.util.concurrent.locks.ReentrantLock;

import app.functional.LifecycleCallbacks;
import handlers.EventHandler;
import org.lanmenia.telviren.data.local.entity.CheckInAndDetails;
import prompt.PromptController;
import prompt.PromptState;

public class ObjectAdapter implements ValueMapper, LifecycleCallbacks, EventHandler, androidx.lifecycle.y_2 {

    public final Object delegate;

    // The int argument only selects this constructor, which wraps a new lock
    public ObjectAdapter(int initialValue) {
        this.delegate = new ReentrantLock();
    }

    public ObjectAdapter(Object target) {
        this.delegate = target;
    }

    @Override
    public Object invoke(Object obj) {
        // Maps a check-in to the day of the week of its local creation time.
        return ((CheckInAndDetails) obj).getCheckIn().getLocalCreatedAt().getDayOfWeek();
    }

    /**
     * Locks the wrapped lock and onStart unlocks it; ReentrantLock requires the unlock to run on
     * the thread that locked.
     */
    @Override
    public void onStop() {
        ((Lock) delegate).lock();
    }

    @Override
    public void onRequestFailed(String name, int status, IOException error, byte[] body, Map map) {
         ((ResponseHandler) this.delegate).onResponse(name, status, error, body, map);
    }

    @Override
    public Iterator elements() {
        return ((Iterable) this.delegate).iterator();
    }

    @Override
    public void g(Object obj) {
        // Only a true value acts: it cancels the prompt with reason 1 and dismisses it. It then
        // sets cancelPending to false, first creating that holder if it is still null.
        if (!((Boolean) obj).booleanValue()) {
            return;
        }
        PromptController controller = (PromptController) this.delegate;
        controller.cancelWithReason(1);
        controller.dismiss();

        PromptState state = controller.state;
        if (state.cancelPending == null) {
            state.cancelPending = new androidx.lifecycle.x_2<>();
        }
        PromptState.updateValue(state.cancelPending, Boolean.FALSE);
    }

    @Override
    public void onStart() {
        ((Lock) this.delegate).unlock();
    }
}
