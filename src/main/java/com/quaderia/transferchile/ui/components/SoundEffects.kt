package com.quaderia.transferchile.ui.components

import android.content.Context
import android.media.AudioManager
import android.media.ToneGenerator
import android.os.Handler
import android.os.Looper
import android.os.VibrationEffect
import android.os.Vibrator

/**
 * Motor de efectos sonoros y vibratorios para momentos "Wow"
 */
object SoundEffects {
    fun playPing(context: Context) {
        // Any exception, such as the tone generator failing to be created, is swallowed here, so a
        // failed effect never reaches the caller.
        try {
            // Tono de notificación breve
            val toneG = ToneGenerator(AudioManager.STREAM_NOTIFICATION, 65)
            // The beep lasts 70 ms at volume 65 on the generator's 0 to 100 scale.
            toneG.startTone(ToneGenerator.TONE_PROP_BEEP, 70)
            // Released once the tone has played, so repeated pings don't use up audio tracks.
            Handler(Looper.getMainLooper()).postDelayed({ toneG.release() }, 200)
            
            // Vibración suave
            val vibrator = context.getSystemService(Context.VIBRATOR_SERVICE) as? Vibrator
            // A null or non-Vibrator service skips vibration; otherwise a single 35 ms pulse.
            vibrator?.vibrate(VibrationEffect.createOneShot(35, VibrationEffect.DEFAULT_AMPLITUDE))
        } catch (e: Exception) {
            // Ignorar si falta el sensor o permiso en silencio
        }
    }

    fun playSuccess(context: Context) {
        try {
            val toneG = ToneGenerator(AudioManager.STREAM_NOTIFICATION, 80)
            toneG.startTone(ToneGenerator.TONE_PROP_PROMPT, 150)
            Handler(Looper.getMainLooper()).postDelayed({ toneG.release() }, 300)

            // Vibración doble de celebración
            val vibrator = context.getSystemService(Context.VIBRATOR_SERVICE) as? Vibrator
            // Timings alternate wait and buzz: 0 ms wait, 50 ms buzz, 60 ms pause, 80 ms buzz.
            // Passing -1 plays the pattern once.
            vibrator?.vibrate(VibrationEffect.createWaveform(longArrayOf(0, 50, 60, 80), -1))
        } catch (e: Exception) {}
    }
}
