package models

import app.data.converter.AnalyzeDate

/** A bar of the analyze tab's chart over time windows: the window it stands for. */
data class VerticalChartData(val date: AnalyzeDate)
