// Stand-in for material3's Text under the name Label: TextLabel's render, which Java callers reach
// through this subclass (Label.render).
package unnamed

class Label : TextLabel()
