// Stand-ins for Kotlin runtime pieces the compiled classes name otherwise: a lambda's toString
// (Reflection.renderLambdaToString, as ToStringHelper; IntSource.java is its arity); and the static
// CompositionLocal and its default factory that Registry builds (StaticEntry, ValueFactory), with only
// the constructors the callers use.
package unnamed

import kotlin.jvm.internal.Reflection

object ToStringHelper {
    /** Reflection.renderLambdaToString: the lambda's function type, as Kotlin prints a lambda. */
    @JvmStatic fun render(lambda: IntSource): String = Reflection.renderLambdaToString(lambda)
}

/** A static CompositionLocal made with its default factory. */
class StaticEntry(@JvmField val defaultFactory: ValueFactory)

/** A default factory (kind: R8's case number; the first commit gives kind 12 no body). */
class ValueFactory(@JvmField val kind: Byte)
