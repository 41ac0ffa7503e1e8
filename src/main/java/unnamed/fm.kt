package unnamed

/**
 * The screens' click handlers that act on one state, [k] (R8 merged them; kind is the case): the
 * dialog buttons of kinds 7, 8, 13 and 19 close their dialog (the state goes false), kind 9, the
 * scan dialog's row, flips its checkbox, and kinds 14 and 15 show or hide a run's samples and events.
 */
class fm(@JvmField val kind: Int) : nq0 {
    @JvmField var k: rq1? = null

    override fun a(): Any? {
        val state = k!!
        when (kind) {
            9, 14, 15 -> state.value = !(state.value as Boolean)
            else -> state.value = false
        }
        return Unit
    }
}
