// Stand-in for Compose's DragInteraction.Start under the name the compiled callers give it: an
// interaction that a drag's stop (ErrorValue) or cancel (SuccessValue) refers back to.
package unnamed

class ValueBox : WrappedValue
