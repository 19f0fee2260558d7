package animation.reveal

/** Where FadeSlideReveal's content starts before sliding in (read by ordinal: left, right, top, bottom). */
enum class RevealDirection { Left, Right, Top, Bottom }
