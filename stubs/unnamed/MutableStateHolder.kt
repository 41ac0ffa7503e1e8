// Stand-in for Compose's MutableState under the name MutableStateHolder (mutableStateOf's state): a
// MutableState, so every state is one class.
package unnamed

open class MutableStateHolder(value: Any?) : MutableState(value)
