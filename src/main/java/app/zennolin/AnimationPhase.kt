package app.zennolin

/**
 * The phases of the common-emotions step (ShowEmotions), in the order CommonEmotionsEffect moves through them, each
 * held for [duration] ms: ZennoLinCanvasDrawer draws phases 1 to 4 by position.
 */
enum class AnimationPhase(val duration: Long) {
    IDLE(1000L),
    EXPANDING(500L),
    REVEALING_BAR(500L),
    SETTLING(800L),
    REVEALING_ITEMS(500L),
}
