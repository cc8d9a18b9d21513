/*
 * Defines three measurement units, each carrying the lowercase label text for it.
 */
package com.braritec.alcdroid.ui.screens.cocktails

enum class CocktailUnit(val label: String) {
    ML("ml"),
    CL("cl"),
    OZ("oz"),
}
