package app.di2;

public final class Holder {
    public final Object value;
    public final Object owner;

    // Records the thread that created this holder as its owner.
    public Holder(Object value) {
        this.value = value;
        this.owner = Thread.currentThread();
    }

    /**
     * Here the owner is the given child component, not a thread.
     */
    public Holder(AppComponent value, ChildComponent owner) {
        this.value = value;
        this.owner = owner;
    }
}
