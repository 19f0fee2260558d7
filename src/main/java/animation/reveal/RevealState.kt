package animation.reveal

/** Whether the mood bar's button is held (its ring counting down) or left alone (IDLE). */
enum class RevealState { IDLE, HELD }
