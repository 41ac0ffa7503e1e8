// Stand-in for Compose's ComposableLambdaImpl (also ComposableBlock) and rememberComposableLambda
// (also Lambdas.remember; it makes an fx, the ComposableLambdaImpl of that name), with
// updateChangedFlags (RecomposeFlags): a composable lambda
// that runs its block inside its own restart group, passes the "lambda unchanged" bit to it, and
// invalidates the scopes it ran in when its block is replaced.
package unnamed

/** A composable lambda as other compiled callers name it (ComposableLambda). */
abstract class ComposableBlock : Function2<Any?, Any?, Any?>, Function3<Any?, Any?, Any?, Any?>, Function4<Any?, Any?, Any?, Any?, Any?>

open class ComposableLambdaImpl(private val key: Int, private var block: Any?, private val tracked: Boolean) : ComposableBlock(), c20 {

    private val scopes = ArrayList<ScopeUpdateScope>()

    /** The changed bits for parameter `slot`: 2 (different) or 1 (same), three bits a parameter after the force bit. */
    private fun selfBits(composer: Composer, slot: Int) = (if (composer.changed(this)) 2 else 1) shl (slot * 3 + 1)

    private fun start(composer: Composer) {
        composer.startRestartGroup(key)
        val scope = composer.currentScope()
        if (scope != null && scope !in scopes) scopes.add(scope)
    }

    override fun invoke(c: Any?, changed: Any?): Any? {
        val composer = c as Composer
        start(composer)
        val result = block.unchecked<Function2<Any?, Any?, Any?>>().invoke(composer, (changed as Int) or selfBits(composer, 0))
        composer.endRestartGroup()?.updateScope { nc: Any?, _: Any? -> invoke(nc, changed or 1) }
        return result
    }

    override fun invoke(p1: Any?, c: Any?, changed: Any?): Any? {
        val composer = c as Composer
        start(composer)
        val result = block.unchecked<Function3<Any?, Any?, Any?, Any?>>().invoke(p1, composer, (changed as Int) or selfBits(composer, 1))
        composer.endRestartGroup()?.updateScope { nc: Any?, _: Any? -> invoke(p1, nc, changed or 1) }
        return result
    }

    override fun invoke(p1: Any?, p2: Any?, c: Any?, changed: Any?): Any? {
        val composer = c as Composer
        start(composer)
        val result = block.unchecked<Function4<Any?, Any?, Any?, Any?, Any?>>().invoke(p1, p2, composer, (changed as Int) or selfBits(composer, 2))
        composer.endRestartGroup()?.updateScope { nc: Any?, _: Any? -> invoke(p1, p2, nc, changed or 1) }
        return result
    }

    /** Replaces the block; the scopes that ran the old one recompose. */
    fun update(block: Any?) {
        if (this.block == block) return
        this.block = block
        if (tracked) {
            scopes.forEach { it.invalidate() }
            scopes.clear()
        }
    }
}

object ComposableLambdaKt {
    @JvmStatic fun rememberComposableLambda(key: Int, tracked: Boolean, block: Any?, composer: Composer): ComposableLambdaImpl {
        val remembered = composer.rememberedValue()
        if (remembered === Composer.Empty) {
            val lambda = fx(key, block, tracked)
            composer.updateRememberedValue(lambda)
            return lambda
        }
        return (remembered as ComposableLambdaImpl).also { it.update(block) }
    }
}

object Lambdas {
    /** rememberComposableLambda(key, true, block). */
    @JvmStatic fun remember(key: Int, block: Any?, composer: UiComposer): ComposableBlock =
        ComposableLambdaKt.rememberComposableLambda(key, true, block, composer as Composer)
}

object RecomposeFlags {
    private const val LOW_BITS = 0x12492492
    private const val HIGH_BITS = LOW_BITS shl 1

    /** updateChangedFlags: a restart passes each parameter's "same" and "different" bits on as "unknown, compare again". */
    @JvmStatic fun update(flags: Int): Int {
        val low = flags and LOW_BITS
        val high = flags and HIGH_BITS
        return (flags and (LOW_BITS or HIGH_BITS).inv()) or (low or (high shr 1)) or ((low shl 1) and high)
    }
}
