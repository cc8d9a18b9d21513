/*
 * Loads the cocktail recipe list and an ingredient table from two bundled JSON raw resources and
 * exposes them as state flows for the cocktails screen. Both files are read in parallel on the IO
 * dispatcher when the view model is created, and isLoading turns false once that finishes. The
 * search text and the selected category are combined with the loaded recipes to produce the
 * filtered list, and the category list is derived from the recipes. The ingredient table also
 * fills a private strength map that estimate() reads, so estimates give 0 % until loading
 * completes.
 */
package com.braritec.alcdroid.ui.screens.cocktails

import android.content.Context
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.braritec.alcdroid.R
import com.braritec.alcdroid.data.settings.AppPreferences
import com.braritec.alcdroid.data.settings.Units
import dagger.hilt.android.lifecycle.HiltViewModel
import dagger.hilt.android.qualifiers.ApplicationContext
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch
import org.json.JSONArray
import org.json.JSONObject
import javax.inject.Inject

@HiltViewModel
class CocktailsViewModel @Inject constructor(
    @ApplicationContext private val context: Context,
    private val prefs: AppPreferences,
) : ViewModel() {

    /**
     * Stays empty until the initial load succeeds, and also stays empty if it fails.
     */
    private val _recipes = MutableStateFlow<List<CocktailRecipe>>(emptyList())
    val recipes: StateFlow<List<CocktailRecipe>> = _recipes.asStateFlow()

    private val _searchQuery = MutableStateFlow("")
    val searchQuery: StateFlow<String> = _searchQuery.asStateFlow()

    private val _selectedCategory = MutableStateFlow<String?>(null)
    val selectedCategory: StateFlow<String?> = _selectedCategory.asStateFlow()

    /**
     * Starts true so the screen can tell "still loading" from "loaded but empty".
     */
    private val _isLoading = MutableStateFlow(true)
    val isLoading: StateFlow<Boolean> = _isLoading.asStateFlow()

    /** Ingredient name → color string from the ingredient resource. */
    private val _ingredientColors = MutableStateFlow<Map<String, String>>(emptyMap())
    val ingredientColors: StateFlow<Map<String, String>> = _ingredientColors.asStateFlow()

    /** Ingredient name → alcohol by volume in percent, from the same resource. */
    @Volatile
    private var ingredientAbv: Map<String, Double> = emptyMap()

    /**
     * Builds the union of every recipe's categories, without duplicates and in sorted order. Like
     * filteredRecipes, it keeps its upstream alive for 5 s after the last collector leaves and
     * starts as an empty list.
     */
    val categories: StateFlow<List<String>> = _recipes.map { list ->
        list.flatMap { it.categories }
            .distinct()
            .sorted()
    }.stateIn(viewModelScope, SharingStarted.WhileSubscribed(5000), emptyList())

    /**
     * Recomputes whenever the recipes, the query or the category changes.
     */
    val filteredRecipes: StateFlow<List<CocktailRecipe>> = combine(
        _recipes, _searchQuery, _selectedCategory
    ) { recipes, query, category ->
        val lowerQuery = query.trim().lowercase()
        // Matching is a case-insensitive substring test on the name or any ingredient label. For
        // example, the query " GIN " trims and lowercases to "gin", which matches a recipe with
        // the label "Gin". A blank query matches every recipe.
        recipes.filter { recipe ->
            val matchesSearch = lowerQuery.isEmpty() ||
                recipe.name.lowercase().contains(lowerQuery) ||
                recipe.ingredients.any { it.label.lowercase().contains(lowerQuery) }
            // A null category means no category filter.
            val matchesCategory = category == null || recipe.categories.contains(category)
            matchesSearch && matchesCategory
        }
    }.stateIn(viewModelScope, SharingStarted.WhileSubscribed(5000), emptyList())

    init {
        viewModelScope.launch(Dispatchers.IO) {
            val result = runCatching {
                // If either loader throws, coroutineScope cancels the other one and runCatching
                // captures the error, so neither map is published.
                coroutineScope {
                    val recipesDeferred = async { loadRecipes() }
                    val colorsDeferred = async { loadIngredientColors() }
                    recipesDeferred.await() to colorsDeferred.await()
                }
            }
            result.onSuccess { (loadedRecipes, colors) ->
                _recipes.value = loadedRecipes
                _ingredientColors.value = colors
            }
            // Cleared on success and on failure alike, so the screen never waits forever.
            _isLoading.value = false
        }
    }

    private fun loadRecipes(): List<CocktailRecipe> {
        val stream = context.resources.openRawResource(R.raw.cocktail_recipes)
        val json = stream.bufferedReader(Charsets.UTF_8).use { it.readText() }
        val array = JSONArray(json)
        val result = mutableListOf<CocktailRecipe>()

        for (i in 0 until array.length()) {
            val obj = array.getJSONObject(i)

            // Missing "categories" or "ingredients" arrays are read as empty lists. A non-object
            // ingredient entry throws, and the error fails the whole load.
            val categoriesArray = obj.optJSONArray("categories") ?: JSONArray()
            val categories = buildList {
                for (j in 0 until categoriesArray.length()) {
                    add(categoriesArray.getString(j))
                }
            }

            val ingredientsArray = obj.optJSONArray("ingredients") ?: JSONArray()
            val ingredients = buildList<CocktailIngredient> {
                for (j in 0 until ingredientsArray.length()) {
                    val ingObj = ingredientsArray.getJSONObject(j)
                    val rawKey = ingObj.optString("ingredient", "")
                    val special = ingObj.optString("special", "")
                    val resolvedSpecial = resolveString(special)
                    // When there is no "ingredient" key, the resolved "special" text serves as
                    // both the lookup key and the default label. Such a key has no strength entry,
                    // so it adds no alcohol.
                    val label = ingObj.optString("label", rawKey.ifEmpty { resolvedSpecial })
                    val amount = ingObj.optDouble("amount", 0.0)
                    val unit = ingObj.optString("unit", "")
                    add(CocktailIngredient(
                        amount = amount,
                        unit = unit,
                        ingredient = rawKey.ifEmpty { resolvedSpecial },
                        label = label
                    ))
                }
            }

            val imageSource = obj.optJSONObject("image_source")
            val name = obj.optString("name", "")
            val glass = obj.optString("glass", "")
            val preparation = resolveString(obj.optString("preparation", ""))
            val garnish = resolveString(obj.optString("garnish", ""))
            val proOnly = obj.optBoolean("pro_only", false)
            val imageSourceName = imageSource?.optString("name", "") ?: ""
            val imageSourceUrl = imageSource?.optString("url", "") ?: ""
            val imageSourceLicense = imageSource?.optString("license", "") ?: ""
            val imageUrl = obj.optString("imageUrl", "")
            // An empty or missing accent color becomes null rather than an empty string.
            val accentColor = obj.optString("accentColor", "").ifEmpty { null }

            result.add(
                CocktailRecipe(
                    name = name,
                    glass = glass,
                    categories = categories,
                    ingredients = ingredients,
                    preparation = preparation,
                    garnish = garnish,
                    proOnly = proOnly,
                    imageAuthor = imageSourceName,
                    imageSource = imageSourceUrl,
                    imageLicense = imageSourceLicense,
                    imageUrl = imageUrl,
                    accentColor = accentColor
                )
            )
        }
        return result
    }

    private fun loadIngredientColors(): Map<String, String> {
        // Any parse or resource error yields an empty color map and leaves ingredientAbv
        // unchanged.
        return try {
            val stream = context.resources.openRawResource(R.raw.cocktail_ingredients)
            val json = stream.bufferedReader(Charsets.UTF_8).use { it.readText() }
            val obj = JSONObject(json)
            val result = mutableMapOf<String, String>()
            val abv = mutableMapOf<String, Double>()
            val keys = obj.keys()
            while (keys.hasNext()) {
                val ingName = keys.next()
                val ingObj = obj.getJSONObject(ingName)
                // An ingredient without "abv" counts as 0 % alcohol. Only non-empty colors are
                // stored.
                abv[ingName] = ingObj.optDouble("abv", 0.0)
                val color = ingObj.optString("color", "")
                if (color.isNotEmpty()) {
                    result[ingName] = color
                }
            }
            ingredientAbv = abv
            result
        } catch (_: Exception) {
            emptyMap()
        }
    }

    /** Resolves an "@string/<name>" reference to the string resource's text; other values are returned unchanged. */
    private fun resolveString(value: String): String {
        if (!value.startsWith("@string/")) return value
        val resName = value.removePrefix("@string/")
        val resId = context.resources.getIdentifier(resName, "string", context.packageName)
        // getIdentifier returns 0 for an unknown name, so an unresolvable reference comes back as
        // the literal "@string/…" text.
        return if (resId != 0) context.getString(resId) else value
    }

    /**
     * Volume in ml and strength of one serving: the measured ingredients (ml, cl or oz; specials
     * and other units count nothing) summed, strength weighted by amount, as the older version did.
     */
    fun estimate(recipe: CocktailRecipe): CocktailEstimate {
        var volumeMl = 0.0
        var alcoholMl = 0.0
        for (ing in recipe.ingredients) {
            // The unit is lowercased before it is compared with the labels, and an empty unit
            // contributes 0 ml. For example, 4 cl of a 40 % ingredient plus 100 ml at 0 % gives
            // 140 ml total and 16 ml of alcohol, so the strength is about 11.4 %.
            val ml = ing.amount * when (ing.unit.lowercase()) {
                CocktailUnit.ML.label -> 1.0
                CocktailUnit.CL.label -> 10.0
                CocktailUnit.OZ.label -> 29.5735
                else -> 0.0
            }
            volumeMl += ml
            alcoholMl += ml * (ingredientAbv[ing.ingredient] ?: 0.0) / 100.0
        }
        // Guards the division when no ingredient has a measurable unit.
        val percent = if (volumeMl > 0.0) alcoholMl / volumeMl * 100.0 else 0.0
        // The grams figure is the alcohol volume multiplied by the ethanol density constant.
        return CocktailEstimate(volumeMl, percent, alcoholMl * Units.Alcohol.ETHANOL_DENSITY_G_PER_ML)
    }

    /**
     * Both setters only update their state; filteredRecipes recomputes from them.
     */
    fun search(query: String) { _searchQuery.value = query }
    fun selectCategory(cat: String?) { _selectedCategory.value = cat }
}

/**
 * Holds the total measured volume in ml, the alcohol by volume in percent and the ethanol mass in
 * grams.
 */
data class CocktailEstimate(val volumeMl: Double, val percent: Double, val alcoholG: Double)
