// Stand-in for Compose's MultiParagraphLayoutCache (a text node's layout cache) under the name the compiled
// callers give it; they only hold, compare and print it.
package unnamed

class TextLayoutCache
