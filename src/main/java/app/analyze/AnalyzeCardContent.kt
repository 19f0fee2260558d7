package app.analyze

import Eh.AppDimensions
import Eh.AppTypography
import Eh.LocalAppDimensions
import Eh.LocalAppTypography
import Eh.LocalMoodColors
import Eh.MoodColors
import Jh.moodColor
import Th.clickableModifier
import app.data.converter.AnalyzeOption
import app.data.converter.DataSource
import app.data.converter.MoodFilter
import org.lanmenia.telviren.R

/**
 * Card content: a clickable row with the option's label and an icon, both tinted by the
 * filter's mood category, followed by the card body.
 */
class AnalyzeCardContent(
    val selectedCategory: MoodFilter,
    val moodEntry: AnalyzeOption,
    val isExpanded: k0.X_2<Boolean>,
    val birthdayVisualsEnabled: Boolean,
    val onSourceSelected: (DataSource) -> Unit,
    val onCategoryChanged: (MoodFilter) -> Unit,
    val changedFlags: Int,
    val onCardClick: CardClickAction,
) : Function3<t0.s_2, M0.l_2, Int, Unit> {
    /**
     * Draws a Box holding the clickable header row, followed by AnalyzeCardBody, which gets the
     * same state and callbacks.
     */
    override fun invoke(
        cardScope: t0.s_2,
        composer: M0.l_2,
        changed: Int,
    ) {
        // Takes the first branch only when, within mask 0x51, bit 0x10 is set and bits 0x01 and
        // 0x40 are clear, and composer.r() also returns true.
        if ((changed and 0x51) == 16 && composer.r()) {
            composer.y()
        } else {
            val modifier = androidx.compose.ui.d_2.a_2.a
            // Box: emit the layout node, then set measure policy, locals, key hash and modifier
            val boxPolicy = t0.i_2.e(Y0.b_2.a_2.a, false)
            val boxKeyHash = composer.G()
            val boxLocals = composer.C()
            val boxModifier = androidx.compose.ui.c_2.c(composer, modifier)
            val nodeFactory = x1.g_2.a_2.b_5
            // A null from composer.s() calls Gd.x_2.k() and then throws, so nothing below is
            // emitted.
            if (composer.s() == null) {
                Gd.x_2.k()
                throw NullPointerException()
            }
            composer.q()
            if (composer.l()) {
                composer.z(nodeFactory)
            } else {
                composer.D()
            }
            val setMeasurePolicy = x1.g_2.a_2.f
            M0.E1_2.a(composer, setMeasurePolicy, boxPolicy)
            val setLocals = x1.g_2.a_2.e_4
            M0.E1_2.a(composer, setLocals, boxLocals)
            val setKeyHash = x1.g_2.a_2.g
            // The key hash is written when composer.l() holds or the stored value differs. An
            // unchanged hash is not set again.
            if (composer.l() || composer.f() != boxKeyHash) {
                E1.w_2.c(boxKeyHash, composer, boxKeyHash, setKeyHash)
            }
            val setModifier = x1.g_2.a_2.d_4
            M0.E1_2.a(composer, setModifier, boxModifier)

            // The second float is cardPadding plus horizontalInset, so 16 and 8 give 24. In the
            // inner call, 13 is 0b1101, and its one clear bit, bit 1, matches the position of the
            // only non-zero float.
            val rowModifier =
                androidx.compose.foundation.layout.g_2.v(
                    androidx.compose.foundation.layout.f_2.h(
                        androidx.compose.foundation.layout.f_2.j(
                            modifier,
                            0.0f,
                            (composer.x(LocalAppDimensions) as AppDimensions).cardPadding,
                            0.0f,
                            0.0f,
                            13,
                        ),
                        (composer.x(LocalAppDimensions) as AppDimensions).cardPadding +
                            (composer.x(LocalAppDimensions) as AppDimensions).horizontalInset,
                        0.0f,
                        2,
                    ),
                )
            // The click lambda captures isExpanded and onCardClick, so each tap acts on the same
            // expansion state that AnalyzeCardBody reads.
            val clickableRowModifier = clickableModifier(rowModifier, true, M0.q_2(2, isExpanded, onCardClick))

            // Row: same node emission with spaced, vertically centred children
            val rowPolicy =
                t0.s0_2.b(
                    t0.d_2.g((composer.x(LocalAppDimensions) as AppDimensions).itemSpacing),
                    Y0.b_2.a_2.k,
                    composer,
                    48,
                )
            val rowKeyHash = composer.G()
            val rowLocals = composer.C()
            // Must use clickableRowModifier. Passing rowModifier here would leave the header row
            // with no click handling.
            val rowNodeModifier = androidx.compose.ui.c_2.c(composer, clickableRowModifier)
            if (composer.s() == null) {
                Gd.x_2.k()
                throw NullPointerException()
            }
            composer.q()
            if (composer.l()) {
                composer.z(nodeFactory)
            } else {
                composer.D()
            }
            M0.E1_2.a(composer, setMeasurePolicy, rowPolicy)
            M0.E1_2.a(composer, setLocals, rowLocals)
            if (composer.l() || composer.f() != rowKeyHash) {
                E1.w_2.c(rowKeyHash, composer, rowKeyHash, setKeyHash)
            }
            M0.E1_2.a(composer, setModifier, rowNodeModifier)

            // Label and icon, tinted by the mood category when there is one
            val label = B0.v0_2.p(composer, moodEntry.titleRes)
            val labelStyle = (composer.x(LocalAppTypography) as AppTypography).titleMedium
            val category = selectedCategory.category
            // With no category, the colour falls back to the default from LocalMoodColors.
            val categoryColor = if (category != null) f1.P_2(moodColor(category)) else null
            composer.e(-1739066421)
            val labelColor =
                if (categoryColor == null) (composer.x(LocalMoodColors) as MoodColors).defaultColor() else categoryColor.a
            composer.J()
            J0.Y3_2.b(
                label, null, labelColor, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null,
                labelStyle, composer, 0, 0, 65530,
            )
            val iconPainter =
                C1.b_2.a(
                    R.drawable.evaluation_outline,
                    composer,
                    0,
                )
            // Reads the same category as the label, so the icon and the text always share one
            // tint.
            val iconCategory = selectedCategory.category
            val iconCategoryColor = if (iconCategory != null) f1.P_2(moodColor(iconCategory)) else null
            composer.e(-1739066173)
            val iconColor =
                if (iconCategoryColor == null) (composer.x(LocalMoodColors) as MoodColors).defaultColor() else iconCategoryColor.a
            composer.J()
            J0.u0_2.a(iconPainter, null, null, iconColor, composer, 56, 4)
            composer.K()

            // Remap this lambda's changed bits to the callee's parameter order
            val flags =
                (changedFlags and 0xe) or
                    ((changedFlags shr 9) and 0x70) or
                    ((changedFlags shr 3) and 0x380) or
                    ((changedFlags shl 3) and 0x1c00) or
                    (0x70000 and changedFlags) or
                    (changedFlags and 0x380000)
            // The fifth argument is always null here.
            AnalyzeCardBody(
                selectedCategory, moodEntry, isExpanded, birthdayVisualsEnabled, null,
                onSourceSelected, onCategoryChanged, composer, flags,
            )
            composer.K()
        }
    }
}
