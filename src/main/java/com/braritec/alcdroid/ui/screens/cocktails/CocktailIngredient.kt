/*
 * One recipe line: an amount, its unit, the ingredient and a label.
 */
package com.braritec.alcdroid.ui.screens.cocktails

data class CocktailIngredient(
    val amount: Double,
    val unit: String,
    val ingredient: String,
    val label: String,
)
