/*
 * Holds the state of a value dragged between anchors, with every collaborator in a nullable field
 * that must be assigned before use. snapTo and settleAt run a caller block under the dispatcher's
 * mutate for a given source. Afterwards, even on failure, they set the target to the closest
 * anchor when the offset lies within 0.5 of it. findNearestAnchor chooses where a drag released at
 * a position and velocity should settle, using owner's value as the fling threshold.
 */
package unnamed

class AnchoredDragState
{

    // Supplies the velocity threshold, read again on each findNearestAnchor call.
    var owner: (() -> Float)? = null

    var mutatorMutex: DragMutex? = null

    var dispatcher: CoroutineDispatcherAlias? = null

    var config: ConfigHolder? = null

    var target: ValueHolder<Any?>? = null

    var derived: DerivedValue? = null

    // A NaN value means the offset is not yet set, and getOffset throws in that case.
    var offset: FloatHolder? = null

    var velocity: FloatHolder? = null

    var latest: ValueHolder<Any?>? = null

    var anchorsDelegate: ValueHolder<Any?>? = null

    var animation: DragAnimation? = null

    suspend fun snapTo (source: DragSource, block: DragBlock)  {

        try
        {

            dispatcher!!.mutate (source) {

                block.invoke (this@AnchoredDragState)

            }

        }

        finally
        {

            // This runs even when the block throws or is cancelled, so an offset of 99.7 next to
            // an anchor at 100 still makes that anchor the target.
            val closest =
                getAnchors().closestAnchor (
                    offset!!.floatValue ()
                )

            if (

                closest != null &&

                Math.abs(

                    offset!!.floatValue() - getAnchors().positionOf(closest)

                ) <= 0.5f

            )

                this.setTarget(closest)

        }

    }

    suspend fun settleAt (value: Any?, source: DragSource, block: Action)  {

        // A value with no anchor position becomes the target at once, without running the block or
        // entering mutate.
        if (!getAnchors().positions.containsKey(value))
        {

            this.setTarget(value)

            return

        }

        try
        {

            dispatcher!!.mutate (source) {

                block.invoke (this@AnchoredDragState, value)

            }

        }

        finally
        {

            // latest is cleared whatever the block did, before the target is snapped.
            this.setLatest(null)

            val closest =
                getAnchors().closestAnchor (
                    offset!!.floatValue ()
                )

            if (

                closest != null &&

                Math.abs(

                    offset!!.floatValue() - getAnchors().positionOf(closest)

                ) <= 0.5f

            )

                this.setTarget(closest)

        }

    }

    fun findNearestAnchor (position: Float, currentVelocity: Float, currentValue: Any?): Any?  {

        val anchorResolver =
            getAnchors()

        val currentPosition =
            anchorResolver.positionOf (
                currentValue
            )

        val threshold =
            owner!! ().toFloat ()

        // No movement, or a current value with no position (NaN), keeps the current value.
        if (
            currentPosition == position ||
            currentPosition.isNaN ()
        )
            return currentValue

        // From here the position is at or below the current position.
        if (!(currentPosition < position))
        {

            // A downward fling at least as fast as the threshold goes straight to the next anchor
            // below, skipping the halfway test.
            if (currentVelocity <= -threshold)
                return anchorResolver.nearestInDirection (
                    position,
                    false
                )!!

            val candidate =
                anchorResolver.nearestInDirection (
                    position,
                    false
                )!!

            // This is the halfway point between current and candidate: with current 100 and
            // candidate 0 the limit is 50, so position 40 picks the candidate and position 60
            // keeps the current value.
            val limit =
                Math.abs(

                    currentPosition - Math.abs(

                        Math.abs(

                            currentPosition - anchorResolver.positionOf (
                                candidate
                            )

                        ) * 0.5f

                    )

                )

            return if (if (position < 0.0f) !(Math.abs (position) < limit) else !(position > limit))
                candidate
            else currentValue

        }

        // An upward fling at or above the threshold goes straight to the next anchor above.
        if (currentVelocity >= threshold)
            return anchorResolver.nearestInDirection (
                position,
                true
            )!!

        val candidate =
            anchorResolver.nearestInDirection (
                position,
                true
            )!!

        // The upward halfway test works the same way: with current 0 and candidate 100, position
        // 60 is at least 50, so the candidate wins.
        return if (
            !(position < Math.abs(

                Math.abs(

                    Math.abs(

                        anchorResolver.positionOf (
                            candidate
                        ) - currentPosition

                    ) * 0.5f

                ) + currentPosition

            ))
        )
            candidate
        else currentValue

    }

    fun getAnchors (): AnchorResolver  {

        // Throws if the delegate's value is not an AnchorResolver.
        return anchorsDelegate!!.value as AnchorResolver

    }

    fun getOffset (): Float  {

        val floatState =
            offset!!

        return if (!floatState.floatValue ().isNaN())
            floatState.floatValue ()
        else error("The offset was read before being initialized. Did you access the offset in a phase before layout, like effects or composition?")

    }

    fun setTarget (value: Any?)  {

        target!!.value =
            value

    }

    fun setLatest (value: Any?)  {

        latest!!.value =
            value

    }

}
