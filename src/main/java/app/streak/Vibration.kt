package app.streak

import android.content.Context
import android.os.VibrationEffect
import android.os.Vibrator

/** Plays the waveform (timings in ms, amplitudes 0..255; repeat -1 = once) on the device's vibrator. */
fun vibrateWaveform(context: Context, timings: LongArray, amplitudes: IntArray, repeat: Int) {
    val vibrator = context.getSystemService(Vibrator::class.java) ?: return
    if (vibrator.hasVibrator()) vibrator.vibrate(VibrationEffect.createWaveform(timings, amplitudes, repeat))
}
