package app.quotes2

import B0.I0_2
import G1.L_2
import J0.Y3_2
import M0.E1_2
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import androidx.compose.ui.text.input.TextFieldValue
import androidx.compose.ui.Modifier
import app.components.MoodInsertionAdapter
import app.theme.AppColorPalette
import app.theme.AppTypography as AppTextStyles
import app.theme.LocalAppColorPalette
import app.theme.LocalTypography as LocalAppTypography
import app.theme.scaledFontSize
import focus.y_2
import f1.y0_2
import kotlin.jvm.internal.Lambda
import x0.M_2
import androidx.compose.ui.text.font.FontWeight

/**
 * Pager pages: page 0 edits the quote text, page 1 edits the second text field.
 */
class QuotePagerContent(
    val pagerState: y_2,
    val quote_text: MutableState<String>,
    val callbacks: CreateQuoteUiState,
    val focusRequester: y_2,
    val value_state: MutableState<TextFieldValue>,
    val body_text: MutableState<String>
) : Lambda<Unit>(4), (M_2, Int, Composer, Int) -> Unit {

    override fun invoke(pagerScope: M_2, page: Int, composer: Composer, flags: Int) {
        // Pages 0 and 1 build the same filling column and differ only in their field. Any other
        // page index shows nothing.
        when (page) {
            0 -> {
                composer.startReplaceableGroup(584626610)
                val columnModifier = t0.t_2.a.a(androidx.compose.foundation.layout.g_2.e(Modifier, 1.0f), 1.0f, true)
                val measurePolicy = t0.p_2.a(t0.d_2.e, Y0.b_2.a_2.n, composer, 54)
                val compositeKeyHash = composer.compoundKeyHash
                val localMap = composer.currentCompositionLocalMap
                val materializedModifier = androidx.compose.ui.c_2.c(composer, columnModifier)
                val nodeFactory = x1.g_2.a_2.b_5
                if (composer.applier == null) {
                    Gd.x_2.k()
                }
                composer.startReusableNode()
                if (composer.inserting) {
                    composer.createNode(nodeFactory)
                } else {
                    composer.useNode()
                }
                E1_2.a(composer, x1.g_2.a_2.f, measurePolicy)
                E1_2.a(composer, x1.g_2.a_2.e_4, localMap)
                val setCompositeKeyHash = x1.g_2.a_2.g
                // This is skipped when composer.inserting is false and composer.rememberedValue() already equals
                // compositeKeyHash.
                if (composer.inserting || composer.rememberedValue() != compositeKeyHash) {
                    E1.w_2.c(compositeKeyHash, composer, compositeKeyHash, setCompositeKeyHash)
                }
                E1_2.a(composer, x1.g_2.a_2.d_4, materializedModifier)

                // Opening quotation mark above the quote field
                val quoteStyle = (composer.consume(LocalAppTypography) as AppTextStyles).quote
                // The quote mark's size is quoteMarkSize passed through scaledFontSize, so it
                // follows the same scaling as other scaled text.
                val quoteMarkFontSize = scaledFontSize(quoteMarkSize, composer)
                val fontWeight = FontWeight.SemiBold
                Y3_2.b("\u201c", null, quoteMarkColor, quoteMarkFontSize, null, fontWeight, null, 0L, null, null, 0L, 0, false, 0,
                        0, null, quoteStyle, composer, 196998, 0, 65490)

                // This field's focus modifier is built from pagerState, unlike page 1, which uses
                // focusRequester.
                val fieldModifier = p1.d_2.k(androidx.compose.ui.focus.d_2.a(Modifier, pagerState), p1.d_2.j(composer))
                val fieldStyle = (composer.consume(LocalAppTypography) as AppTextStyles).quote
                // The shown text comes from quote_text, while ContentChangeForwarder only calls
                // onSetQuoteText. An edit appears only once quote_text itself changes.
                MoodInsertionAdapter(
                        L_2.a(fieldStyle, (composer.consume(LocalAppColorPalette) as AppColorPalette).textColor(), 0L, fontWeight, null,
                                null, 0L, null, 3, 0L, null, null, 16744442),
                        fieldModifier, quote_text.value, false, quoteFieldSetting, 5, null,
                        y0_2((composer.consume(LocalAppColorPalette) as AppColorPalette).textColor()),
                        I0_2(3, 0, 0, 126), null, ContentChangeForwarder(callbacks), null,
                        CreateQuoteComposables.quoteFieldContent, composer, 100884480, 384, 2632)
                composer.endNode()
                composer.endReplaceableGroup()
            }

            1 -> {
                composer.startReplaceableGroup(584629272)
                val columnModifier = t0.t_2.a.a(androidx.compose.foundation.layout.g_2.e(Modifier, 1.0f), 1.0f, true)
                val measurePolicy = t0.p_2.a(t0.d_2.e, Y0.b_2.a_2.n, composer, 54)
                val compositeKeyHash = composer.compoundKeyHash
                val localMap = composer.currentCompositionLocalMap
                val materializedModifier = androidx.compose.ui.c_2.c(composer, columnModifier)
                val nodeFactory = x1.g_2.a_2.b_5
                if (composer.applier == null) {
                    Gd.x_2.k()
                }
                composer.startReusableNode()
                if (composer.inserting) {
                    composer.createNode(nodeFactory)
                } else {
                    composer.useNode()
                }
                E1_2.a(composer, x1.g_2.a_2.f, measurePolicy)
                E1_2.a(composer, x1.g_2.a_2.e_4, localMap)
                val setCompositeKeyHash = x1.g_2.a_2.g
                if (composer.inserting || composer.rememberedValue() != compositeKeyHash) {
                    E1.w_2.c(compositeKeyHash, composer, compositeKeyHash, setCompositeKeyHash)
                }
                E1_2.a(composer, x1.g_2.a_2.d_4, materializedModifier)

                val focusModifier = androidx.compose.ui.focus.d_2.a(Modifier, focusRequester)
                // The field reads value_state, and TextStateUpdater writes each edit back into it.
                // Without that write-back, typed input would not stay in the field.
                val value = value_state.value
                val inputStyle = (composer.consume(LocalAppTypography) as AppTextStyles).body
                val textColor = (composer.consume(LocalAppColorPalette) as AppColorPalette).textColor()
                val style = L_2.a(inputStyle, textColor, 0L, null, null, null, 0L, null,
                        if (!pc.o_2.y(body_text.value)) 3 else 1, 0L, null, null, 16744446)
                val cursorBrush = y0_2((composer.consume(LocalAppColorPalette) as AppColorPalette).textColor())
                val keyboardOptions = I0_2(3, 0, 0, 126)
                B0.j_2.a(value, TextStateUpdater(value_state, callbacks), focusModifier, false, false, style, keyboardOptions, null,
                        false, 0, 0, null, null, null, cursorBrush,
                        U0.c_2.b(-926458585, composer, PlaceholderContent(body_text)), composer, 1572864, 196608, 16280)
                composer.endNode()
                composer.endReplaceableGroup()
            }

            else -> {
                // Even an empty page opens and closes its group, like pages 0 and 1.
                composer.startReplaceableGroup(584631684)
                composer.endReplaceableGroup()
            }
        }
    }

}
