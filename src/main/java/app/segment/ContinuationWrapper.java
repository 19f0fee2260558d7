/*
 * Wraps a delegate continuation as an rc.a_2 built with the given context and true. getCallerFrame
 * returns the delegate when it is an Ra.d_2 and null otherwise. o resumes through
 * ContinuationDispatch.resumeCancellableWith, and p calls the delegate's resumeWith directly.
 */
package app.segment;

public class ContinuationWrapper<T> extends rc.a_2<T> implements Ra.d_2 {
    public final Pa.d_2<T> delegate;

    public ContinuationWrapper(Pa.d_2 continuation, Pa.f_2 context) {
        super(context, true);
        this.delegate = continuation;
    }

    @Override
    public final boolean V() {
        return true;
    }

    @Override
    public final Ra.d_2 getCallerFrame() {
        Pa.d_2<T> continuation = this.delegate;
        if (continuation instanceof Ra.d_2) {
            return (Ra.d_2) continuation;
        }
        return null;
    }

    @Override
    public void o(Object obj) {
        ContinuationDispatch.resumeCancellableWith(E4.j_2.h(this.delegate), Dc.h_2.f(obj));
    }

    @Override
    public void p(Object obj) {
        this.delegate.resumeWith(Dc.h_2.f(obj));
    }
}
