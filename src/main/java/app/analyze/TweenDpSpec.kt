package app.analyze

/**
 * Transition spec returning a 400 ms tween; one shared instance.
 */
val TweenDpSpec: (k0.r0_2.b_2<*>, M0.l_2, Int) -> k0.C0_2<*> =
    { _, composer, _ ->
        composer.e(-694915504)
        val spec = k0.n_2.d(400, 0, null, 6)
        composer.J()
        spec
    }
