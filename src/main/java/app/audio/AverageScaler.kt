package app.audio

// Scales the average of a chunk and clamps it to [1, maxValue].
class AverageScaler(val scale: Float, val maxValue: Float) :
    (List<Float>) -> Float {
    /**
     * The lower bound 1 keeps every bar visible; for example, an average of 10 at scale 2 gives
     * 20.
     */
    override fun invoke(input: List<Float>): Float {
        val average = input.average().toFloat() * scale
        return average.coerceIn(1f, maxValue)
    }
}
