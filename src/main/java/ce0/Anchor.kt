package ce0

/** A marker anchor: fractions of the marker's width (x) and height (y). */
class Anchor {
    var x = 0f
    var y = 0f
}
