package profile

import app.navigation.NavRoute
import app.profile.EditProfilePictureAction

/** Profile screens of the friends tab. */
object ProfileRoute {
    val EditProfilePicture: NavRoute = EditProfilePictureAction.EDIT_PROFILE_PICTURE
}
