/*
 * Picks one of two Material 3 colour schemes from a ThemeMode and wraps the given content in
 * MaterialTheme with it. Only the primary, container, secondary and error roles are set here;
 * every other role keeps the default of lightColorScheme or darkColorScheme.
 */
package com.braritec.alcdroid.ui.theme

import androidx.compose.foundation.isSystemInDarkTheme
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.darkColorScheme
import androidx.compose.material3.lightColorScheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import com.braritec.alcdroid.data.settings.ThemeMode

/** The app's light colours; the about screen's logo box also paints with its primary. */
val LightColorScheme = lightColorScheme(
    primary = Color(0xFF1565C0),
    onPrimary = Color.White,
    primaryContainer = Color(0xFFD3E3FD),
    onPrimaryContainer = Color(0xFF001C3B),
    secondary = Color(0xFF2E7D32),
    onSecondary = Color.White,
    error = Color(0xFFC62828),
)

/**
 * Sets the same seven roles as LightColorScheme, so the two modes differ only in these values.
 * Roles left out fall back to the Material dark defaults.
 */
val DarkColorScheme = darkColorScheme(
    primary = Color(0xFF9ECAFF),
    onPrimary = Color(0xFF003063),
    primaryContainer = Color(0xFF0D47A1),
    onPrimaryContainer = Color(0xFFD3E3FD),
    secondary = Color(0xFFA5D6A7),
    onSecondary = Color(0xFF00390A),
    error = Color(0xFFFFB4AB),
)

/**
 * Material theme of every screen; SYSTEM follows the device's dark setting.
 */
@Composable
fun AlcDroidTheme(
    themeMode: ThemeMode = ThemeMode.SYSTEM,
    content: @Composable () -> Unit,
) {
    // SYSTEM reads isSystemInDarkTheme during composition, so a change of the device setting
    // recomposes with the other scheme. LIGHT and DARK ignore the device setting.
    val dark = when (themeMode) {
        ThemeMode.LIGHT -> false
        ThemeMode.DARK -> true
        ThemeMode.SYSTEM -> isSystemInDarkTheme()
    }
    MaterialTheme(
        colorScheme = if (dark) DarkColorScheme else LightColorScheme,
        content = content,
    )
}
