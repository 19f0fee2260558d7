/*
 * Combines the current logged-in user and a logged-in flag into an AuthResult for the friends home
 * view model. invoke builds a fresh instance on each call, stores both inputs on it and runs
 * invokeSuspend directly, which never suspends. While it computes the result it may also navigate:
 * a signed-in user whose display name is present but empty is routed to the add-name screen.
 */
package org.lanmenia.telviren.screens.home.friends.home;

import kotlin.Unit;
import kotlin.ResultKt;

import kotlin.coroutines.Continuation;

import app.onboarding.addname.AddNameRoute;

import org.lanmenia.telviren.data.models.LoggedUser;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function3;

@DebugMetadata(
    c = "org.lanmenia.telviren.screens.home.friends.home.FriendHomeViewModel$authState$1",
    f = "FriendHomeViewModel.kt",
    l = {},
    m = "invokeSuspend"
)
public final class AuthStateSuspendLambda extends SuspendLambda implements Function3<Object, Object, Object, Object> {
    public LoggedUser user;
    public boolean loggedIn;
    public final FriendHomeViewModel viewModel;

    public AuthStateSuspendLambda(FriendHomeViewModel viewModel, Continuation<? super AuthStateSuspendLambda> continuation) {
        super(3, (Continuation) continuation);
        this.viewModel = viewModel;
    }

    @Override
    public Object invoke(Object object, Object object2, Object object3) {
        AuthStateSuspendLambda lambda = new AuthStateSuspendLambda(viewModel, (Continuation) object3);
        lambda.user = (LoggedUser) object;
        // Unboxes the flag, so a null Boolean here would throw NullPointerException.
        lambda.loggedIn = (Boolean) object2;
        return lambda.invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public Object invokeSuspend(Object object) {
        ResultKt.throwOnFailure(object);
        if (loggedIn) {
            LoggedUser loggedUser = user;
            // A signed-in user with an empty display name is sent to add one.
            if (loggedUser.uuid != null) {
                String displayName = loggedUser.displayName;
                if (displayName != null && displayName.length() == 0) {
                    // Example: a uuid with displayName "" navigates, while displayName null or
                    // "Ann" does not; in every signed-in case Authorized is still returned.
                    viewModel.navigateTo(AddNameRoute.buildRoute(loggedUser.uuid, true), true);
                }
            }
            return AuthResult.Authorized.instance;
        } else {
            return AuthResult.Unauthorized.instance;
        }
    }
}
