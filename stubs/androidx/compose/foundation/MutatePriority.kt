// Stand-in for compose-foundation's MutatePriority: how urgent a scroll (or other mutation) is.
package androidx.compose.foundation

enum class MutatePriority { Default, UserInput, PreventUserInput }
