package app.mood.compose

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import app.cyvato.NegativeStatement
import app.theme.AppTheme
import app.ui.buttons.Button
import org.lanmenia.telviren.R

/**
 * The burn tool's writing page: each category's lead-in with a field for the negative story the user
 * tells about it (stored through onSetNegativeStatement by the statement's id), then Continue, which
 * goes on to the burn (onNavigateToDetail) once something is written. onFinished is the pager's step.
 */
@Composable
fun StatementSelector(
    statements: List<NegativeStatement>,
    onSetNegativeStatement: (Int, String) -> Unit,
    onFinished: () -> Unit,
    onNavigateToDetail: () -> Unit,
) {
    Column(
        modifier = Modifier
            .fillMaxSize()
            .verticalScroll(rememberScrollState())
            .padding(horizontal = AppTheme.dimens.screenHorizontalPadding),
        verticalArrangement = Arrangement.spacedBy(AppTheme.dimens.spacing),
    ) {
        Text(
            text = stringResource(R.string.tool_burn_negative_intro_title),
            color = AppTheme.colors.textPrimary,
            fontWeight = FontWeight.Bold,
            style = AppTheme.typography.title,
        )
        // Each statement is the first commit's titled field: its lead-in over the story written so far, which a
        // tap (on the text or its edit icon) opens for typing.
        statements.forEach { statement ->
            TitledTextField(
                title = statement.leadIn,
                initialValue = statement.negativeValue,
                modifier = Modifier.fillMaxWidth(),
                onValueChange = { onSetNegativeStatement(statement.id, it) },
                onFocusChanged = {},
            )
        }
        Button(
            text = stringResource(R.string.continue_label),
            onClick = onNavigateToDetail,
            enabled = statements.any { it.negativeValue.isNotBlank() },
            modifier = Modifier.fillMaxWidth(),
        )
    }
}
