/*
 * Checks the cocktail list and detail screens against a CocktailsViewModel built by hand, under a
 * plain Application with a free user's preferences. setUp hosts both screens in a NavHost on a
 * bare activity. The AddDrink and EditPreset destinations are empty, so navigating to them
 * succeeds and tests check only the back stack arguments. Every test starts once the view model
 * has finished loading its recipes, after at most ten seconds.
 */
package com.braritec.alcdroid.ui.cocktails

import android.app.Application
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.navigation.NavHostController
import androidx.navigation.compose.NavHost
import androidx.navigation.compose.composable
import androidx.navigation.compose.rememberNavController
import androidx.test.core.app.ApplicationProvider
import com.braritec.alcdroid.data.settings.AppPreferences
import com.braritec.alcdroid.monetization.PurchaseRepository
import com.braritec.alcdroid.monetization.PurchaseViewModel
import com.braritec.alcdroid.ui.navigation.Screen
import com.braritec.alcdroid.ui.screens.cocktails.CocktailDetailScreen
import com.braritec.alcdroid.ui.screens.cocktails.CocktailsScreen
import com.braritec.alcdroid.ui.screens.cocktails.CocktailsViewModel
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** The recipe list and detail from the raw recipe files, for a user without Plus. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class, qualifiers = "w400dp-h1600dp")
class CocktailsTest {
    @get:Rule
    val compose = createEmptyComposeRule()

    private val app = ApplicationProvider.getApplicationContext<Application>()
    /**
     * Preferences and the view model are built without Hilt, over the plain Application set in
     * Config.
     */
    private val prefs = AppPreferences(app)
    private val vm = CocktailsViewModel(app, prefs)
    /**
     * Assigned inside the composition, so it can be used only after setContent has composed.
     */
    private lateinit var nav: NavHostController

    @Before
    fun setUp() {
        // The activity is created, started and resumed before its content is set.
        Robolectric.buildActivity(ComponentActivity::class.java).setup().get().setContent {
            nav = rememberNavController()
            NavHost(nav, Screen.Cocktails.route) {
                composable(Screen.Cocktails.route) {
                    // The purchase view model is built over the same preferences, so the screen
                    // sees the same Plus state as the test.
                    CocktailsScreen(nav, vm, PurchaseViewModel(PurchaseRepository(app, prefs)))
                }
                composable(Screen.CocktailDetail.route) {
                    // The detail route carries the recipe id as a string argument; the !! fails if
                    // it is missing.
                    CocktailDetailScreen(it.arguments!!.getString(Screen.CocktailDetail.ARG_COCKTAIL_ID)!!, nav, vm)
                }
                // Empty destinations, so navigating to them succeeds with nothing rendered.
                composable(Screen.AddDrink.route) {}
                composable(Screen.EditPreset.route) {}
            }
        }
        // Recipes and nodes are read only after loading ends.
        compose.waitUntil(10_000) { !vm.isLoading.value }
    }

    @Test
    fun aCategoryChipShowsItsRecipesOnly() {
        compose.onNodeWithText("Sour").performClick()
        compose.onNodeWithText("Margarita").assertExists()
        compose.onNodeWithText("Negroni").assertDoesNotExist()
    }

    @Test
    fun theEleventhRecipeOpensThePaywallInsteadOfTheDetail() {
        // All fourteen recipes are loaded; tapping Gin Tonic then shows the Plus prompt and leaves
        // the route unchanged.
        assertEquals(14, vm.recipes.value.size)
        compose.onNodeWithText("Gin Tonic").performClick()
        compose.onNodeWithText("Unlock all cocktail recipes with Plus.").assertExists()
        assertEquals(Screen.Cocktails.route, nav.currentDestination?.route)
    }

    @Test
    fun logAsDrinkOpensAddDrinkWithTheRecipesVolumeAndStrength() {
        compose.onNodeWithText("Negroni").performClick()
        compose.onNodeWithText("Orange peel").assertExists()
        compose.onNodeWithText("Log as drink").performClick()
        compose.waitForIdle()
        // The prefill values travel as string arguments on the new back stack entry.
        val args = nav.currentBackStackEntry!!.arguments!!
        assertEquals("Negroni", args.getString(Screen.AddDrink.ARG_PREFILL_NAME))
        // 3 cl each of gin (40 %), Campari (25 %) and sweet vermouth (16 %).
        assertEquals(90.0, args.getString(Screen.AddDrink.ARG_PREFILL_VOL)!!.toDouble(), 1e-9)
        // Example: (30 × 40 + 30 × 25 + 30 × 16) / 90 = 2430 / 90 = 27 %.
        assertEquals(27.0, args.getString(Screen.AddDrink.ARG_PREFILL_PCT)!!.toDouble(), 1e-9)
    }
}
