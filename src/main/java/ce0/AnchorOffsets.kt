package ce0

class AnchorOffsets {
    companion object {
         // Anchors with a coordinate outside [0, 1] get a zero offset.
         fun rightAnchorOffset(
             mainAnchor: Anchor,
             mainWidth: Int,
             mainHeight: Int,
             curWidth: Int,
             curHeight: Int
         ): Anchor {
             var result = Anchor()
             if (mainAnchor.x > 1f || mainAnchor.x < 0f ||
                 mainAnchor.y > 1f || mainAnchor.y < 0f) {
                 return result
             }
             result = Anchor()
             // Both terms are Float, so the divisions are floating point. For example, mainWidth
             // 100, x 0.5 and curWidth 50 give res1 = 1 and result.x = 2.
             val res1 = (mainWidth*mainAnchor.x + RIGHT_PADDING) / (curWidth)
             // A y of 0 makes this denominator zero, which yields NaN or infinity instead of
             // throwing.
             val res2 = (mainHeight*mainAnchor.y - curHeight) / (mainHeight*mainAnchor.y)
             result.x = 1 + res1
             result.y = mainAnchor.y + res2
             return result
         }

        fun topAnchorOffset(
            mainAnchor: Anchor,
            mainWidth: Int,
            mainHeight: Int,
            curWidth: Int,
            curHeight: Int
        ): Anchor {
            var result = Anchor()
            if (mainAnchor.x > 1f || mainAnchor.x < 0f ||
                mainAnchor.y > 1f || mainAnchor.y < 0f) {
                return result
            }
            result = Anchor()
            // The distance from the anchor to the main bottom edge plus TOP_PADDING, in units of
            // curHeight. For example, mainHeight 100, y 0.25 and curHeight 20 give (100 - 25 + 4)
            // / 20 = 3.95, so result.y is -3.95.
            val res1 = ((mainHeight.toFloat())- (mainHeight.toFloat())*mainAnchor.y + TOP_PADDING) / curHeight
            result.x = mainAnchor.x
            result.y = -1*(res1)
            return result
        }

        fun leftAnchorOffset(
            mainAnchor: Anchor,
            mainWidth: Int,
            mainHeight: Int,
            curWidth: Int,
            curHeight: Int
        ): Anchor {
            var result = Anchor()
            if (mainAnchor.x > 1f || mainAnchor.x < 0f ||
                mainAnchor.y > 1f || mainAnchor.y < 0f) {
                return result
            }
            result = Anchor()
            // The distance from the anchor to the main right edge in units of curWidth, which is
            // negated below.
            val res1 = ((mainWidth.toFloat())- (mainWidth.toFloat())*mainAnchor.x + LEFT_PADDING) / (curWidth)
            // As in rightAnchorOffset, a y of 0 divides by zero here.
            val res2 = ((mainHeight.toFloat())*mainAnchor.y - (curHeight.toFloat())) / ((mainHeight.toFloat())*mainAnchor.y)
            result.x = -1*(res1)
            result.y = mainAnchor.y + res2
            return result
        }

        fun bottomAnchorOffset(
            mainAnchor: Anchor,
            mainWidth: Int,
            mainHeight: Int,
            curWidth: Int,
            curHeight: Int
        ): Anchor {
            var result = Anchor()
            if (mainAnchor.x > 1f || mainAnchor.x < 0f ||
                mainAnchor.y > 1f || mainAnchor.y < 0f) {
                return result
            }
            result = Anchor()
            // A curHeight of 0 gives infinity or NaN instead of throwing.
            val res1 = (BOTTOM_PADDING + (mainHeight.toFloat())*mainAnchor.y) / (curHeight)
            result.x = mainAnchor.x
            result.y = 1 + res1
            return result
        }

        const val TOP_PADDING = 4f
        const val BOTTOM_PADDING = 0f
        const val LEFT_PADDING = 0f
        const val RIGHT_PADDING = 0f

    }
}
