package app.profile;

import app.navigation.NavRoute;

/**
 * Navigation route for editing the profile picture.
 */
public final class EditProfilePictureAction extends NavRoute {
    /**
     * Single shared instance for the editProfilePicture route string.
     */
    public static final EditProfilePictureAction EDIT_PROFILE_PICTURE = new EditProfilePictureAction("editProfilePicture");

    public EditProfilePictureAction(String route) {
        super(route);
    }
}
