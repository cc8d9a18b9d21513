package com.braritec.alcdroid.ui.icons

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Matrix
import android.graphics.Paint
import androidx.core.graphics.PathParser
import com.braritec.alcdroid.R
import dagger.hilt.android.qualifiers.ApplicationContext
import org.xmlpull.v1.XmlPullParser
import javax.inject.Inject
import javax.inject.Singleton

/**
 * The drink icons of `R.xml.drink_icons`: each has a stored id, a name and a solid shape on a
 * 24x24 grid, drawn white into a bitmap so that callers can tint it.
 */
@Singleton
class DrinkIconProvider @Inject constructor(@ApplicationContext private val context: Context) {

    data class DrinkIcon(val id: Int, val name: String, val path: String)

    /** All icons in file order (the icon picker shows them so). */
    val icons: List<DrinkIcon> by lazy {
        val list = mutableListOf<DrinkIcon>()
        val parser = context.resources.getXml(R.xml.drink_icons)
        try {
            while (parser.next() != XmlPullParser.END_DOCUMENT) {
                if (parser.eventType == XmlPullParser.START_TAG && parser.name == "icon") {
                    list.add(
                        DrinkIcon(
                            parser.getAttributeValue(null, "id").toInt(),
                            parser.getAttributeValue(null, "name"),
                            parser.getAttributeValue(null, "path"),
                        )
                    )
                }
            }
        } finally {
            parser.close()
        }
        list
    }

    private val cache = HashMap<Pair<Int, Int>, Bitmap>()

    /** The icon with this id as a square bitmap of [sizePx] pixels, or null for an unknown id. */
    fun bitmapById(id: Int, sizePx: Int): Bitmap? = synchronized(cache) {
        cache[id to sizePx]?.let { return it }
        val icon = icons.firstOrNull { it.id == id } ?: return null
        val path = PathParser.createPathFromPathData(icon.path)
        path.transform(Matrix().apply { setScale(sizePx / 24f, sizePx / 24f) })
        val bitmap = Bitmap.createBitmap(sizePx, sizePx, Bitmap.Config.ARGB_8888)
        Canvas(bitmap).drawPath(path, Paint(Paint.ANTI_ALIAS_FLAG).apply { color = Color.WHITE })
        cache[id to sizePx] = bitmap
        bitmap
    }

    companion object {
        // The ids of drink_icons.xml that code picks by name.
        private val IDS = mapOf(
            "glass_beer_small" to 63733,
            "glass_beer_large" to 16129,
            "glass_shot" to 55848,
            "glass_white_wine" to 22254,
            "glass_longdrink" to 58115,
            "glass_martini" to 30001,
        )

        /** Id of the named icon, 0 (no icon) for an unknown name. */
        fun nameToId(name: String): Int = IDS[name] ?: 0

        /** An icon that fits a drink of this size and strength, for drinks stored without one. */
        fun defaultIconId(volumeMl: Double, percent: Double): Int = nameToId(
            when {
                percent >= 15.0 -> if (volumeMl <= 60.0) "glass_shot" else "glass_martini"
                percent >= 8.0 -> "glass_white_wine"
                volumeMl >= 450.0 -> "glass_beer_large"
                else -> "glass_beer_small"
            }
        )
    }
}
