// Stand-in for Compose's SemanticsPropertyKey under the name the compiled callers give it
// (SelectionHandleTags' key): a semantics key with its name.
package unnamed

class yk2(name: String) : SemanticsKey(name)
