/*
 * Abstract BaseSpanStyle subtype that adds no members.
 */
package unnamed;

public abstract class PackedValueBase extends BaseSpanStyle {}
