/*
 * Suspension state for the view model's check-in sharing coroutine. It keeps the values that must
 * survive each suspension in public fields, so the static CreateCheckInViewModel.submitCheckIn can
 * read and write them. On resumption it stores the incoming result and re-enters that function
 * with itself as the continuation.
 */
package app.checkin2;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

import org.lanmenia.telviren.data.local.entity.CheckInAndDetails;
import org.lanmenia.telviren.data.models.LoggedUser;
import org.lanmenia.telviren.screens.home.checkin.create.CreateCheckInViewModel;
import kotlin.coroutines.jvm.internal.DebugMetadata;

@DebugMetadata(c = "org.lanmenia.telviren.screens.home.checkin.create.CreateCheckInViewModel", f = "CreateCheckInViewModel.kt", l = {177, 179, 181}, m = "autoShareCheckIn")
public final class AutoShareCheckInContinuation extends ContinuationImpl {
    public CheckInAndDetails checkIn;
    public Integer pendingValue;
    public Object result;
    // Selects the suspension point to continue from.
    public int label;

    public final CreateCheckInViewModel model;
    public LoggedUser user;
    public CreateCheckInViewModel viewModel;

    public AutoShareCheckInContinuation(CreateCheckInViewModel model, Continuation completion) {
        super(completion);
        this.model = model;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // The sign bit marks this object as a resumption rather than a fresh call, so the
        // re-entered function can pick up from the saved label.
        this.label |= Integer.MIN_VALUE;
        return CreateCheckInViewModel.submitCheckIn(this.model, null, this);
    }
}
