package com.zallator.feature.dub.ui

import androidx.compose.foundation.layout.RowScope
import androidx.compose.runtime.Composer
import androidx.compose.runtime.internal.composableLambdaInstance

/** Cached Compose lambda slots for the phrase preview screen. */
@kotlin.Suppress("PropertyName", "ObjectName")
internal object `ComposableSingletons$PhrasePreviewScreenKt` {
    /**
     * Takes a RowScope receiver, so it fits only Row-scoped slots; each integer key must stay
     * distinct and unchanged.
     */
    internal val lambda_1: Function3<RowScope, Composer, Int, Unit> = composableLambdaInstance(-679604866, false, ComposableSingletonsPhrasePreviewScreen1.INSTANCE)
    /**
     * Created once, so callers reuse these instead of allocating a new lambda on every
     * recomposition.
     */
    internal val lambda_2: Function2<Composer, Int, Unit> = composableLambdaInstance(1899931980, false, ComposableSingletonsPhrasePreviewScreen2.INSTANCE)
    internal val lambda_3: Function2<Composer, Int, Unit> = composableLambdaInstance(741001943, false, ComposableSingletonsPhrasePreviewScreen3.INSTANCE)
    internal val lambda_4: Function2<Composer, Int, Unit> = composableLambdaInstance(1199485368, false, ComposableSingletonsPhrasePreviewScreen4.INSTANCE)
}
