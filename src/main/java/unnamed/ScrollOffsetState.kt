package unnamed

import kotlinx.coroutines.coroutineScope

/**
 * Holds the offset of an element that settles between anchors, together with the values it
 * moves between.
 */
class ScrollOffsetState {
    lateinit var confirmChange: (Any?) -> Boolean
    var thresholdSpec: ThresholdSpec? = null
    var velocitySpec: VelocitySpec? = null
    var snapSpec: SnapSpec? = null
    var decaySpec: DecaySpec? = null
    lateinit var dragLock: DragLock
    lateinit var currentValue: SnapshotValue<Any?>
    lateinit var settledValue: SnapshotValue<Any?>
    lateinit var derivedTarget: DerivedValue
    lateinit var offsetValue: MutableFloatValue
    lateinit var speedValue: MutableFloatValue
    lateinit var dragTarget: SnapshotValue<Any?>
    lateinit var anchorsValue: SnapshotValue<AnchorSet>
    lateinit var dragScope: OffsetDragScope

    /**
     * Drags toward [targetValue] while holding [dragLock]. A value without an anchor is taken over
     * directly if [confirmChange] accepts it.
     */
    suspend fun dragTo(targetValue: Any?, priority: DragPriority, block: DragBlock) {
        // A target without an anchor starts no drag. The state changes only if confirmChange
        // accepts it.
        if (anchors().keys.indexOf(targetValue) == -1) {
            if (confirmChange(targetValue)) {
                settledValue.value = targetValue
                currentValue.value = targetValue
            }
            return
        }
        try {
            coroutineScope(
                LockedDrag(priority, dragLock, DragCoroutine(this, targetValue, block, null, 0), null)
            )
        } finally {
            // Cleared even when the drag is cancelled or throws.
            dragTarget.value = null
        }
    }

    fun anchors(): AnchorSet = anchorsValue.value

    /**
     * True only when all four specs are set.
     */
    val isReady: Boolean
        get() = thresholdSpec != null && velocitySpec != null && snapSpec != null && decaySpec != null

    /**
     * Adds [f] to the current offset and keeps the result between the smallest and largest anchor
     * positions.
     */
    fun clampOffset(f: Float): Float {
        // A NaN offset means not yet set and counts as 0. With offset 10, f = 5 and anchors at 0
        // and 12, the result is 15, clamped to 12.
        val newOffset = (if (offsetValue.floatValue.isNaN()) 0.0f else offsetValue.floatValue) + f
        // With no anchors both bounds are NaN, and coerceIn then returns newOffset unclamped.
        val min = anchors().positions.minOrNull() ?: Float.NaN
        val max = anchors().positions.maxOrNull() ?: Float.NaN
        return newOffset.coerceIn(min, max)
    }

    /**
     * The current offset; reading it before it has been set is reported as an error.
     */
    val offset: Float
        get() {
            // NaN marks an offset that has not been set yet.
            if (offsetValue.floatValue.isNaN()) {
                ResultChecks.fail("The offset was read before being initialized. Did you access " +
                        "the offset in a phase before layout, like effects or composition?")
            }
            return offsetValue.floatValue
        }
}
