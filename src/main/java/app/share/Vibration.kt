package app.share

import android.os.Build
import android.os.VibrationEffect
import androidx.annotation.RequiresApi

/** The short tick the device plays as haptic feedback (API 29+ predefined effect). */
@RequiresApi(Build.VERSION_CODES.Q)
fun vibrationEffect(): VibrationEffect = VibrationEffect.createPredefined(VibrationEffect.EFFECT_TICK)
