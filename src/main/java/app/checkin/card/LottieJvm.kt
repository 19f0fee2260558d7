@file:JvmName("LottieJvm")

package app.checkin.card

import com.airbnb.lottie.compose.LottieCompositionSpec

/** The spec of the raw Lottie resource [resId] (RawRes is an inline class, which Java cannot build). */
fun rawRes(resId: Int): LottieCompositionSpec = LottieCompositionSpec.RawRes(resId)
