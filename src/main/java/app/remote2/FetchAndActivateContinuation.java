package app.remote2;

@Ra.e_2(c = "org.lanmenia.telviren.data.remote.RemoteConfigServiceImp", f = "RemoteConfigServiceImp.kt", l = 24, m = "fetchAndActivate")
public final class FetchAndActivateContinuation extends Ra.c_2 {
	public Object result;
	public int label;

	public final RemoteConfigServiceImp this$0;

	public FetchAndActivateContinuation(final RemoteConfigServiceImp this$0, final Ra.c_2 p1) {
		super(p1);
		this.this$0=this$0;
	}

	@Override
	public final Object invokeSuspend(final Object result) {
		// The sign bit of label is set before re-entering fetchAndActivate with this same object,
		// so the low bits keep the stored label.
		this.result=result;
		this.label|=Integer.MIN_VALUE;
		return this.this$0.fetchAndActivate(this);
	}
}
