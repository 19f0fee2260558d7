/*
 * Serializable breathing preferences that fall back to 60 breathSeconds, BreathSpeed.NORMAL and
 * haptic feedback on for any missing field.
 */
package org.lanmenia.telviren.data.local.datamanager

import kotlinx.serialization.Serializable
import org.lanmenia.telviren.screens.home.tools.breathe.detail.BreathSpeed

@Serializable
data class BreatheSettings(
    val breathSeconds: Long = 60,
    val breathSpeed: BreathSpeed = BreathSpeed.NORMAL,
    val hapticFeedbackEnabled: Boolean = true
)
