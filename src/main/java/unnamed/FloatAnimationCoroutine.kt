/*
 * Kinds 0 and 1 animate one of a PairedAnimations' two animators toward value. Kind 2, set only by
 * the NodeScroller constructor, scrolls a node vertically by value and returns how far it moved.
 */
package unnamed

class FloatAnimationCoroutine private constructor(
	val kind: Byte,
	val owner: Any,
	var value: Float
) {

	constructor(owner: PairedAnimations, value: Float, kind: Byte) : this(kind, owner, value)

	constructor(owner: NodeScroller) : this(2, owner, 0f)

	suspend operator fun invoke(): Any {
		when (kind.toInt()) {
			0, 1 -> {
				val animations = owner as PairedAnimations
				val animator = when (kind.toInt()) {
					0 -> animations.second
					else -> animations.first
				} ?: return Unit
				val from = value
				val interpolator = when {
					// The useFallbackSpec setting overrides the pair's own spec with the shared
					// default.
					animations.useFallbackSpec -> AnimationDefaults.fallbackSpec
					else -> animations.spec
				}
				animator.animateTo(from, interpolator)
				return Unit
			}
			else -> {
				val node = (owner as NodeScroller).node
				val key = NodeActions.scrollByOffset
				// Throws if the node has no scroll-by action registered.
				val scrollBy = requireNotNull(node.config.props[key] as (suspend (PackedOffset) -> PackedOffset)?)
				val rangeInfo = node.config.getValue(NodeProperties.rangeInfo) as RangeInfo
				// Scrolls by (0, value) and returns the consumed y component.
				val offset = PackedOffset(
					(0.0f.toRawBits().toLong() shl 32) or (value.toRawBits().toLong() and 0xffffffffL)
				)
				val consumed = scrollBy(offset)
				// The y component sits in the low 32 bits and the x half is dropped. For example,
				// consumed y bits of 12.5f return 12.5f.
				return Float.fromBits((consumed.packedValue and 0xffffffffL).toInt())
			}
		}
	}

}
