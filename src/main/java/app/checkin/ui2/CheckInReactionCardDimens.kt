package app.checkin.ui2

import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

// The reaction card's sizes, as CheckInReactionCardKt keeps them (CHECK_IN_TEXT_SIZE, CHECK_IN_MIN_HEIGHT,
// CHECK_IN_PADDING): its title, one mood's icon and two moods' icons.
val TitleFontSize = 26.sp
val MoodIconSize = CheckInReactionCardKt.CHECK_IN_MIN_HEIGHT.dp
val MoodIconSpacing = CheckInReactionCardKt.CHECK_IN_PADDING.dp
