/*
 * One getFavoriteDrinks row: trimmed name, drink count, summed alcohol.
 */
package com.braritec.alcdroid.data.db.dao

data class FavoriteDrinkRow(
    val name: String,
    val cnt: Int,
    val totalAlcoholG: Double = 0.0,
)
