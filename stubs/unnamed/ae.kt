// Stand-in for Compose's AnimationSpec under the name the compiled callers give it.
package unnamed

interface ae
