// Stand-in for Compose's Outline as StateTask's case 9 names it: the outline's bounds.
package unnamed

interface PreferenceKeyFactory {
    fun getBounds(): Rect2?
}
