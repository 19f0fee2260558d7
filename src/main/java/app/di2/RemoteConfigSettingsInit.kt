package app.di2

/**
 * Each invocation applies the same fixed value to the builder.
 */
internal object RemoteConfigSettingsInit :
    (K9.o_2.a_2) -> Unit {
    override fun invoke(builder: K9.o_2.a_2) {
        builder.a(1800)
    }
}
