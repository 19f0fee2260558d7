package app.checkin.edit

import B0.H0_2
import B0.I0_2
import B0.v0_2
import J0.Y3_2
import M0.E1_2
import M0.t0_2
import app.actions.ImeActionLambda
import app.components.AppIconButton
import app.components.PrimaryButton
import app.input.TemperatureVisualTransformation
import app.selection.SetStateLambda
import app.settings.WeatherMetric
import app.theme.AppColors
import app.theme.AppDimensions
import app.theme.LocalAppColors
import app.theme.LocalAppDimensions
import obvavia.CheckInOption
import app.weather.WeatherType
import app.weather.WeatherTypeItem
import f1.y0_2
import org.lanmenia.telviren.R
import t0.s0_2
import t0.w0_2

/**
 * Constructor slots are filled by position. ObvaViaBottomSheet passes its save lambda as
 * onDismiss and its own onDismiss as onCancel, so here onDismiss saves and onCancel closes.
 */
class CheckInSheetContent(
    private val onDismiss: () -> Unit,
    private val onCancel: () -> Unit,
    private val changedFlags: Int,
    private val sheetState: d1.y_2,
    private val weatherMetric: WeatherMetric,
    private val textState: t0_2<M1.F_2>,
    private val weatherTypeState: t0_2<WeatherType>
) : (Any?, Any?) -> Any? {
    // Sheet Content
    @Suppress("UNCHECKED_CAST")
    override fun invoke(o1: Any?, o2: Any?): Any? {
        val composer = o1 as M0.l_2
        val flag = (o2 as Number).toInt()
        // The body shrinks to composer.y() only when the bits under mask 0xb equal 2 and
        // composer.r() is true. Flag 2 can take this path; flag 3 never does.
        if ((flag and 0xb) == 2 && composer.r()) {
            composer.y()
        } else {
            val companion = androidx.compose.ui.d_2.a_2.a
            // Outer column
            val columnModifier = androidx.compose.foundation.layout.g_2.e(companion, 1.0f)
            val columnAlignment = Y0.b_2.a_2.n
            val columnPolicy = t0.p_2.a(t0.d_2.c, columnAlignment, composer, 48)
            val columnHash = composer.G()
            val columnLocals = composer.C()
            val columnMaterialized = androidx.compose.ui.c_2.c(composer, columnModifier)
            val nodeFactory = x1.g_2.a_2.b_5
            if (composer.s() == null) {
                Gd.x_2.k()
            }
            // Each of the four q() calls below is matched by one K() in reverse order, and the
            // final K() matches this one, so every block must keep its K().
            composer.q()
            if (composer.l()) {
                composer.z(nodeFactory)
            } else {
                composer.D()
            }
            val setPolicy = x1.g_2.a_2.f
            E1_2.a(composer, setPolicy, columnPolicy)
            val setLocals = x1.g_2.a_2.e_4
            E1_2.a(composer, setLocals, columnLocals)
            val setHash = x1.g_2.a_2.g
            // E1.w_2.c runs only when l() is true or the value from f() differs from columnHash,
            // so it is skipped while the hash is unchanged.
            if (composer.l() || composer.f() != columnHash) {
                E1.w_2.c(columnHash, composer, columnHash, setHash)
            }
            val setModifier = x1.g_2.a_2.d_4
            E1_2.a(composer, setModifier, columnMaterialized)

            // Title row with close button
            val rowAlignment = Y0.b_2.a_2.k
            val rowPolicy = s0_2.b(t0.d_2.a, rowAlignment, composer, 48)
            val rowHash = composer.G()
            val rowLocals = composer.C()
            val rowMaterialized = androidx.compose.ui.c_2.c(composer, companion)
            if (composer.s() == null) {
                Gd.x_2.k()
            }
            composer.q()
            if (composer.l()) {
                composer.z(nodeFactory)
            } else {
                composer.D()
            }
            E1_2.a(composer, setPolicy, rowPolicy)
            E1_2.a(composer, setLocals, rowLocals)
            if (composer.l() || composer.f() != rowHash) {
                E1.w_2.c(rowHash, composer, rowHash, setHash)
            }
            E1_2.a(composer, setModifier, rowMaterialized)
            val rowScope = w0_2.a
            val option = CheckInOption.WEATHER
            val activity = v0_2.p(composer, option.titleRes)
            val titleStyle = v0_2.k(composer).g
            val titleWeight = L1.C_2.p
            val titleColor = v0_2.f(composer).k()
            Y3_2.b(
                activity, rowScope.a(companion, 1.0f, true), titleColor, 0L, null, titleWeight, null, 0L, null, null,
                0L, 0, false, 0, 0, null, titleStyle, composer, 196608, 0, 65496
            )
            val closeDescription = v0_2.p(composer, R.string.content_desc_close)
            // This keeps bits 16–18 of changedFlags, moved up to bits 22–24, and clears every
            // other bit. For example, 0x10000 becomes 0x400000.
            val closeFlags = changedFlags shl 6 and 0x1c00000
            // The close icon calls onCancel, not the save callback.
            AppIconButton(
                R.drawable.round_close_24, null, false, closeDescription, null, 0L, 0.0f, onCancel, composer,
                closeFlags, 118
            )
            composer.K()

            val subtitle = v0_2.p(composer, option.subtitleRes)
            val subtitleStyle = v0_2.k(composer).g
            val subtitleColor = v0_2.f(composer).c()
            Y3_2.b(
                subtitle,
                androidx.compose.foundation.layout.f_2.j(
                    androidx.compose.foundation.layout.g_2.e(companion, 1.0f), 0.0f,
                    v0_2.g(composer).a, 0.0f, 0.0f, 13
                ),
                subtitleColor, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null,
                subtitleStyle, composer, 0, 0, 65528
            )

            // Temperature input box
            val boxModifier = androidx.compose.foundation.a_2.c(
                androidx.compose.foundation.layout.g_2.g(
                    androidx.compose.foundation.layout.g_2.e(
                        androidx.compose.foundation.layout.f_2.h(companion, 0.0f, v0_2.g(composer).d, 1),
                        1.0f
                    ),
                    SheetHeight
                ),
                f1.P_2.b(0.08f, v0_2.f(composer).k()),
                A0.f_2.a(v0_2.g(composer).o)
            )
            val boxPolicy = t0.i_2.e(Y0.b_2.a_2.a, false)
            val boxHash = composer.G()
            val boxLocals = composer.C()
            val boxMaterialized = androidx.compose.ui.c_2.c(composer, boxModifier)
            if (composer.s() == null) {
                Gd.x_2.k()
            }
            composer.q()
            if (composer.l()) {
                composer.z(nodeFactory)
            } else {
                composer.D()
            }
            E1_2.a(composer, setPolicy, boxPolicy)
            E1_2.a(composer, setLocals, boxLocals)
            if (composer.l() || composer.f() != boxHash) {
                E1.w_2.c(boxHash, composer, boxHash, setHash)
            }
            E1_2.a(composer, setModifier, boxMaterialized)
            val fieldModifier = androidx.compose.ui.focus.d_2.a(
                androidx.compose.foundation.layout.f_2.h(
                    androidx.compose.foundation.layout.c_2.a.a(
                        androidx.compose.foundation.layout.g_2.v(companion),
                        Y0.b_2.a_2.e
                    ),
                    v0_2.g(composer).d, 0.0f, 2
                ),
                sheetState
            )
            val fieldValue = textState.value
            val fieldStyle = G1.L_2.a(
                v0_2.k(composer).g, v0_2.f(composer).k(), SheetPadding, null, null, null, 0L, null, 3, 0L, null,
                null, 16744444
            )
            val cursorBrush = y0_2(v0_2.f(composer).k())
            val keyboardOptions = I0_2(0, 4, 7, 115)
            val save = onDismiss
            val saveChanged = composer.L(save)
            // f() gives the value left by an earlier pass. A new ImeActionLambda is built only
            // when L(save) is true or that value is `empty`; otherwise the earlier instance is
            // reused.
            var onDone = composer.f()
            val empty = M0.l_2.a_2.a
            if (saveChanged || onDone === empty) {
                onDone = ImeActionLambda(save, 1)
                composer.F(onDone)
            }
            val keyboardActions = H0_2(62, onDone as (Any?) -> Unit)
            // The unit label is handed to the transformation and is not written into textState
            // here.
            val transformation = TemperatureVisualTransformation(weatherMetric.label)
            val textChanged = composer.L(textState)
            var onValueChange = composer.f()
            // This follows the same reuse rule as onDone: the filter is rebuilt only when
            // L(textState) is true or the slot is `empty`.
            if (textChanged || onValueChange === empty) {
                // Kind 0 is the digit filter. An edit reaches textState only if it has up to three
                // digits with an optional leading minus, so "-12" passes but "1234" and "1.5"
                // don't.
                onValueChange = FilterAndDispatchLambda(textState, 0)
                composer.F(onValueChange)
            }
            B0.j_2.a(
                fieldValue, onValueChange as (M1.F_2) -> Unit, fieldModifier, false, false, fieldStyle,
                keyboardOptions, keyboardActions, true, 1, 0, transformation, null, null, cursorBrush, null,
                composer, 907542528, 0, 46104
            )
            composer.K()

            // Weather type row
            val typesModifier = androidx.compose.foundation.layout.g_2.v(
                androidx.compose.foundation.layout.f_2.j(companion, 0.0f, v0_2.g(composer).a, 0.0f, 0.0f, 13)
            )
            val typesPolicy = s0_2.b(t0.d_2.g(v0_2.g(composer).a), Y0.b_2.a_2.j, composer, 0)
            val typesHash = composer.G()
            val typesLocals = composer.C()
            val typesMaterialized = androidx.compose.ui.c_2.c(composer, typesModifier)
            if (composer.s() == null) {
                Gd.x_2.k()
            }
            composer.q()
            if (composer.l()) {
                composer.z(nodeFactory)
            } else {
                composer.D()
            }
            E1_2.a(composer, setPolicy, typesPolicy)
            E1_2.a(composer, setLocals, typesLocals)
            if (composer.l() || composer.f() != typesHash) {
                E1.w_2.c(typesHash, composer, typesHash, setHash)
            }
            E1_2.a(composer, setModifier, typesMaterialized)
            // e() and J() bracket the loop, and the K() after J() closes the weather type row.
            composer.e(-630080764)
            // There is one item per WeatherType, in declaration order. At most one is selected,
            // because each is compared with the single weatherTypeState value.
            for (weatherType in WeatherType.values()) {
                val icon = weatherType.iconRes
                val tint = (composer.x(LocalAppColors) as AppColors).accent
                val isSelected = weatherTypeState.value == weatherType
                // `or` is used rather than `||` so that L runs for both keys on every pass.
                // Short-circuiting would skip the second call whenever the first is true.
                val clickChanged = composer.L(weatherTypeState) or composer.L(weatherType)
                var onClick = composer.f()
                if (clickChanged || onClick === empty) {
                    onClick = SetStateLambda(1, weatherType, weatherTypeState)
                    composer.F(onClick)
                }
                WeatherTypeItem(icon, tint, null, isSelected, onClick as () -> Unit, composer, 0)
            }
            composer.J()
            composer.K()
            // The button and the keyboard Done action both call save, so either path saves the
            // same way.
            PrimaryButton(
                v0_2.p(composer, CheckInOption.WEATHER.buttonRes),
                save,
                androidx.compose.foundation.layout.g_2.e(
                    androidx.compose.foundation.layout.f_2.j(
                        companion, 0.0f,
                        (composer.x(LocalAppDimensions) as AppDimensions).padding, 0.0f, 0.0f, 13
                    ),
                    1.0f
                ),
                false, 0L, 0.0f, null, null, composer, 0, 248
            )
            composer.K()
        }
        return Unit
    }
}
