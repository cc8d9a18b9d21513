/*
 * Loads drink suggestions from a tab-separated raw resource plus a fixed list of wine names, and
 * searches them by name. The list is built on the first non-blank search, on the IO dispatcher,
 * and cached for later calls. Each row's volume is converted to millilitres and its calories
 * scaled to that volume.
 */
package com.braritec.alcdroid.data

import android.content.Context
import android.util.Log
import com.braritec.alcdroid.R
import com.braritec.alcdroid.ui.icons.DrinkIconProvider
import dagger.hilt.android.qualifiers.ApplicationContext
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import javax.inject.Inject
import javax.inject.Singleton

@Singleton
class DrinkDatabaseService @Inject constructor(@ApplicationContext private val context: Context) {

    data class Suggestion(
        val name: String,
        val volumeMl: Double,
        val percent: Double,
        val iconId: Int,
        val kcal: Double,
    )

    /**
     * Stays null until the first search loads the list. It is volatile so a list written on the IO
     * thread is seen by callers on other threads.
     */
    @Volatile
    private var db: List<Suggestion>? = null

    private fun load(): List<Suggestion> {
        val list = mutableListOf<Suggestion>()
        try {
            // Columns by index are 1 name, 2 icon id, 3 volume, 4 unit, 5 percent and 6 kcal.
            // Index 0 is not read, and rows with fewer than seven columns are dropped.
            context.resources.openRawResource(R.raw.drinks).bufferedReader().use { reader ->
                reader.readLine() // skip header
                reader.forEachLine { line ->
                    val c = line.split("\t")
                    if (c.size >= 7) {
                        val name = c[1].trim()
                        if (name.isEmpty()) return@forEachLine
                        val iconId = c[2].trim().toIntOrNull() ?: 0
                        // A row with a blank name or an unparsable volume or percent is skipped. A
                        // bad icon id becomes 0 and bad kcal becomes 0.0.
                        val vol = c[3].trim().toDoubleOrNull() ?: return@forEachLine
                        val unit = c[4].trim()
                        val pct = c[5].trim().toDoubleOrNull() ?: return@forEachLine
                        val kcal = c[6].trim().toDoubleOrNull() ?: 0.0
                        // Units are matched case-insensitively: "cl" is multiplied by 10 and "oz"
                        // by 29.5735, and any other unit is taken as ml. For example, 12 oz gives
                        // 354.882 ml.
                        val volMl = when (unit.lowercase()) {
                            "cl" -> vol * 10.0
                            "oz" -> vol * 29.5735
                            else -> vol
                        }
                        // kcal column is per 100 ml
                        val kcalVol = if (kcal > 0) (kcal / 100.0) * volMl else 0.0
                        // For example, 43 kcal at 330 ml gives 141.9. Zero or negative kcal stays
                        // 0.
                        list.add(Suggestion(name, volMl, pct, iconId, kcalVol))
                    }
                }
            }
        } catch (e: Exception) {
            // After a failure, rows already parsed are kept and the wines are still appended.
            Log.e("DrinkDatabaseService", "Failed to load drinks CSV", e)
        }
        val wineIconId = DrinkIconProvider.nameToId("glass_white_wine")
        for (name in WINE_NAMES) {
            // Each wine gets 200 ml, 11 percent, the white-wine glass icon and no calories.
            list.add(Suggestion(name, 200.0, 11.0, wineIconId, 0.0))
        }
        return list
    }

    suspend fun search(query: String, limit: Int = 6): List<Suggestion> {
        if (query.isBlank()) return emptyList()
        val items = db ?: withContext(Dispatchers.IO) { load().also { db = it } }
        val lower = query.trim().lowercase()
        // The query is trimmed and matched as a case-insensitive substring. File rows come before
        // wines, and at most limit results are returned.
        return items.filter { it.name.lowercase().contains(lower) }.take(limit)
    }

    companion object {
        private val WINE_NAMES = listOf(
            "Cabernet Sauvignon", "Tinta de Toro", "Sauvignon Blanc", "Pinot Noir",
            "Provence red blend", "Friulano", "Tannat", "Chardonnay", "Tempranillo",
            "Malbec", "Rosé", "Tempranillo Blend", "Syrah", "Mavrud", "Sangiovese",
            "Sparkling Blend", "Rhône-style White Blend", "Red Blend", "Mencía",
            "Palomino", "Petite Sirah", "Riesling", "Cabernet Sauvignon-Syrah",
            "Portuguese Red", "Nebbiolo", "Pinot Gris", "Meritage", "Baga",
            "Glera", "Malbec-Merlot", "Merlot-Malbec", "Ugni Blanc-Colombard",
            "Viognier", "Cabernet Sauvignon-Cabernet Franc", "Moscato",
            "Pinot Grigio", "Cabernet Franc", "White Blend", "Monastrell",
            "Gamay", "Zinfandel", "Greco", "Barbera", "Grenache",
            "Rhône-style Red Blend", "Albariño", "Malvasia Bianca", "Assyrtiko",
            "Malagouzia", "Carménère", "Bordeaux-style Red Blend", "Touriga Nacional",
            "Agiorgitiko", "Picpoul", "Godello", "Gewürztraminer", "Merlot",
            "Syrah-Grenache", "G-S-M", "Mourvèdre", "Bordeaux-style White Blend",
            "Petit Verdot", "Muscat", "Chenin Blanc-Chardonnay",
            "Cabernet Sauvignon-Merlot", "Pinot Bianco", "Alvarinho",
            "Portuguese White", "Garganega", "Sauvignon", "Prosecco",
            "Champagne Blend", "Port", "Sherry",
        )
    }
}
