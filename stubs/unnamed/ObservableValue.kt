// Stand-in for Compose's State under the name ObservableValue: a readable state. MutableState
// implements it, so every state a screen is handed passes as one.
package unnamed

interface ObservableValue : State
