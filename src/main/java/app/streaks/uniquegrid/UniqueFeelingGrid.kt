package app.streaks.uniquegrid

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.FlowRow
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.toMutableStateList
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.IntOffset
import androidx.compose.ui.unit.dp
import kotlin.math.roundToInt
import org.lanmenia.telviren.data.local.entity.UniqueFeeling

private const val Columns = 4

/** The height left above the grid for the screen's header (UniqueFeelingCard: back, title and count, or the picked feeling). */
private val HeaderSpace = 240.dp

/**
 * Every feeling ever logged, as its mood shape and name, in rows of [Columns] square cells. A long press shows a
 * bubble of the feeling under the finger (UniqueFeelingGridEffect), dragging moves it over the grid
 * (UniqueFeelingGridDragEffect), and the feeling under it is handed to [onSelect].
 */
@Composable
fun UniqueFeelingGrid(uniqueFeelings: List<UniqueFeeling>, onSelect: (UniqueFeeling) -> Unit) {
    val context = LocalContext.current
    val scope = rememberCoroutineScope()
    val scrollState = rememberScrollState()
    val offset = remember { mutableStateOf(Offset.Zero) }
    val isVisible = remember { mutableStateOf(false) }
    val selection = remember { mutableStateOf(CurrentValueHolder<CellSelection?>(CellSelection.NoSelection.INSTANCE, null)) }
    BoxWithConstraints(Modifier.fillMaxWidth()) {
        val moodSize = maxWidth / Columns
        val moodSizePx = with(LocalDensity.current) { moodSize.toPx() }
        val cell = selection.value.current as? CellSelection.Position
        val feeling = cell?.takeIf { it.col < Columns }?.let { uniqueFeelings.getOrNull(it.row * Columns + it.col) }
        LaunchedEffect(feeling) { feeling?.let(onSelect) }
        // the first commit's row content: every feeling by its name, at its scale, then blanks to fill the last row
        val rowContent = UniqueFeelingFlowRowContent(
            (Columns - uniqueFeelings.size % Columns) % Columns,
            uniqueFeelings.associateBy { it.mood.capitalizedName },
            moodSize,
            4f,
            remember(uniqueFeelings) { mutableStateOf(uniqueFeelings.map { it.mood.capitalizedName to FeelingScale(1f) }.toMutableStateList()) },
        )
        Column(
            Modifier.fillMaxWidth()
                .heightIn(max = (maxHeight - HeaderSpace).coerceAtLeast(moodSize))
                .pointerInput(moodSizePx) { UniqueFeelingGridEffect(offset, isVisible, scrollState, selection, scope, moodSizePx)(this) }
                .pointerInput(moodSizePx) { UniqueFeelingGridDragEffect(isVisible, selection, offset, scope, moodSizePx, scrollState, 0f)(this) }
                .verticalScroll(scrollState),
        ) {
            FlowRow(maxItemsInEachRow = Columns) { rowContent(this, currentComposer, 0) }
        }
        // the bubble: the feeling under the finger, drawn above it but not above the grid (the meaning line is there)
        if (isVisible.value && feeling != null) {
            Image(
                painter = painterResource(feeling.mood.stillDrawableRes(context)),
                contentDescription = null,
                modifier = Modifier
                    .offset { IntOffset((offset.value.x - moodSizePx / 2).roundToInt(), (offset.value.y - moodSizePx * 1.5f).coerceAtLeast(0f).roundToInt()) }
                    .size(moodSize),
            )
        }
    }
}
