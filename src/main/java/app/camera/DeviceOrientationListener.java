/*
 * Turns each raw orientation reading into a Surface rotation constant and sets it as the target
 * rotation of the held ImageCapture.
 */
package app.camera;

import android.content.Context;
import android.view.OrientationEventListener;
import android.view.Surface;
import androidx.camera.core.ImageCapture;

public final class DeviceOrientationListener extends OrientationEventListener {
    public final ImageCapture callback;

    public DeviceOrientationListener(Context context, ImageCapture callback) {
        super(context);
        this.callback = callback;
    }

    @Override
    public final void onOrientationChanged(int deviceOrientation) {
        int rotationDegrees;
        // The quadrants are centred on the cardinal angles and mirrored. A reading of 90 gives
        // ROTATION_270 and 270 gives ROTATION_90. Readings from 315 up, below 45, or negative fall
        // through to ROTATION_0.
        if (45 <= deviceOrientation && deviceOrientation < 135) {
            rotationDegrees = Surface.ROTATION_270;
        } else if (135 <= deviceOrientation && deviceOrientation < 225) {
            rotationDegrees = Surface.ROTATION_180;
        } else if (225 <= deviceOrientation && deviceOrientation < 315) {
            rotationDegrees = Surface.ROTATION_90;
        } else {
            rotationDegrees = Surface.ROTATION_0;
        }
        this.callback.setTargetRotation(rotationDegrees);
    }
}
