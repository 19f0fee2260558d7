package widgets.friends.medium;

@Ra.e_2(c = "org.lanmenia.telviren.widgets.friends.medium.FriendsMediumWidget", f = "FriendsMediumWidget.kt", l = 28, m = "provideGlance")
public final class ProvideGlanceContinuation extends Ra.c_2 {
    public Object result;
    public int label;
    public final FriendsMediumWidget this$0;

    public ProvideGlanceContinuation(FriendsMediumWidget widget, Ra.c_2 continuation) {
        super(continuation);
        this.this$0 = widget;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Sets the sign bit of label, then re-enters provideGlance with this object and the stored
        // result.
        this.label |= Integer.MIN_VALUE;
        this.this$0.provideGlance(null, this);
        return Qa.a_2.COROUTINE_SUSPENDED;
    }
}
