package app.analyze.metric

import app.ui.zennolin.ChartExpandState

/** Told a metric section's chart data and expansion whenever the expansion changes. */
typealias ScrollOnStateLambda = (WellbeingEntrySubset, ChartExpandState) -> Unit
