package com.didi.sdk.business.core.ai_assistant.view

import android.graphics.Color
import android.graphics.drawable.GradientDrawable

/** Backgrounds of the assistant's message views. */
object AIAssistantDrawables {

    /** Fill of the driver's own message bubble. */
    val bubbleColor: Int = Color.parseColor("#FFE9DC")

    /** A rectangle of one colour with rounded corners (radius in px). */
    @JvmStatic
    fun roundedBackground(color: Int, radiusPx: Int): GradientDrawable =
        GradientDrawable().apply {
            shape = GradientDrawable.RECTANGLE
            setColor(color)
            cornerRadius = radiusPx.toFloat()
        }
}
