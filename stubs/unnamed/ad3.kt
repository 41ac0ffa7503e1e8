// Stand-in for material3's ShapeKeyTokens under its R8 name ad3, with the one constant the callers read.
package unnamed

enum class ad3 { CornerExtraLarge }
