// Stand-in for Compose's State under the name MutableStateBase (what BpmChartDraw and
// PlaylistBpmContent read their states as); MutableStateHolder extends it, so MutableState, the one
// state class, implements it.
package unnamed

interface MutableStateBase : State
