package org.lanmenia.telviren.screens.home.friends.home;

import La.F_2;
import La.r_2;

import Pa.d_2;

import app.onboarding.addname.AddNameRoute;

import org.lanmenia.telviren.data.models.LoggedUser;

@Ra.e_2(
    c = "org.lanmenia.telviren.screens.home.friends.home.FriendHomeViewModel$authState$1",
    f = "FriendHomeViewModel.kt",
    l = {},
    m = "invokeSuspend"
)
public final class AuthStateSuspendLambda extends Ra.i_2 implements Ya.q_2 {
    public LoggedUser user;
    public boolean loggedIn;
    public final FriendHomeViewModel viewModel;

    public AuthStateSuspendLambda(FriendHomeViewModel viewModel, d_2<? super AuthStateSuspendLambda> continuation) {
        this.viewModel = viewModel;
        super(3, (d_2) continuation);
    }

    @Override
    public Object e(Object object, Object object2, Object object3) {
        AuthStateSuspendLambda lambda = new AuthStateSuspendLambda(viewModel, (d_2) object3);
        lambda.user = (LoggedUser) object;
        lambda.loggedIn = (Boolean) object2;
        return lambda.invokeSuspend(F_2.a);
    }

    @Override
    public Object invokeSuspend(Object object) {
        r_2.b(object);
        // Authorized is returned for every logged-in user, even when the redirect to add a name
        // also fires. A null displayName does not redirect; only an empty one does. The user must
        // be non-null whenever loggedIn is true.
        if (loggedIn) {
            LoggedUser loggedUser = user;
            // A signed-in user with an empty display name is sent to add one.
            if (loggedUser.uuid != null) {
                String displayName = loggedUser.displayName;
                if (displayName != null && displayName.length() == 0) {
                    viewModel.navigateToRoute(AddNameRoute.buildRoute(loggedUser.uuid, true), true);
                }
            }
            return AuthResult.Authorized.instance;
        } else {
            return AuthResult.Unauthorized.instance;
        }
    }
}
