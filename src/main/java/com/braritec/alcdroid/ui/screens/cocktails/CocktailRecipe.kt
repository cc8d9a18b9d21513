/*
 * Holds one cocktail's glass, categories, ingredient lines, preparation and garnish, along with
 * image credit fields and a proOnly flag; imageUrl and accentColor may be omitted.
 */
package com.braritec.alcdroid.ui.screens.cocktails

data class CocktailRecipe(
    val name: String,
    val glass: String,
    val categories: List<String>,
    val ingredients: List<CocktailIngredient>,
    val preparation: String,
    val garnish: String,
    val proOnly: Boolean,
    val imageAuthor: String,
    val imageSource: String,
    val imageLicense: String,
    val imageUrl: String = "",
    /** Optional; `null` when no accent color is set. */
    val accentColor: String? = null,
)
