package review

import android.content.Context
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue

/** Whether the feedback sheet at the end of a tool is shown. */
class FeedbackSheetState {
    var isOpen by mutableStateOf(false)
        private set

    fun open(context: Context) {
        isOpen = true
    }

    fun close() {
        isOpen = false
    }
}

@Composable
fun rememberFeedbackSheetState(): FeedbackSheetState = remember { FeedbackSheetState() }
