/*
 * Abstract BaseSpanStyle subtype that declares no members of its own.
 */
package unnamed;

public abstract class SpanBase extends BaseSpanStyle {}
