/*
 * Renders one logged drink as a swipeable card in a list. DrinkListItem holds the long-press
 * menu's open state and a swipe state whose end-to-start swipe calls onDelete, then hands
 * everything to the private DrinkListItemCard, which draws the row. The card converts the stored
 * volume to millilitres with Units.Volume.toMl to color a side strip through drinkImpactColor and
 * to choose a default icon. It also computes ethanol grams for the alcohol label, matches the
 * drink's comma-separated tag ids against contextTags and shows start and end times. A progress
 * ring with a finish button appears only while showProgress is set, onFinishDrink is given and the
 * current time lies inside the drink's span.
 */
package com.braritec.alcdroid.ui.screens.bac

import androidx.compose.animation.animateColorAsState
import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.combinedClickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ExperimentalLayoutApi
import androidx.compose.foundation.layout.FlowRow
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Check
import androidx.compose.material.icons.filled.ContentCopy
import androidx.compose.material.icons.filled.Cookie
import androidx.compose.material.icons.filled.Delete
import androidx.compose.material.icons.filled.Edit
import androidx.compose.material.icons.filled.Restaurant
import androidx.compose.material.icons.filled.Star
import androidx.compose.material.icons.outlined.Star
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.DropdownMenu
import androidx.compose.material3.DropdownMenuItem
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Surface
import androidx.compose.material3.SwipeToDismissBox
import androidx.compose.material3.SwipeToDismissBoxValue
import androidx.compose.material3.Text
import androidx.compose.material3.rememberSwipeToDismissBoxState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.graphics.asImageBitmap
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.braritec.alcdroid.R
import com.braritec.alcdroid.data.db.entity.ContextTagEntity
import com.braritec.alcdroid.data.db.entity.DrinkEntity
import com.braritec.alcdroid.data.settings.Units
import com.braritec.alcdroid.domain.bac.BacCalculator
import com.braritec.alcdroid.domain.bac.StomachState
import com.braritec.alcdroid.ui.icons.DrinkIconProvider
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/**
 * Public entry point. Wraps the card in a SwipeToDismissBox that only allows the end-to-start
 * direction, and keeps the menu state here so the card stays stateless about it.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun DrinkListItem(
    drink: DrinkEntity,
    volumeUnit: String,
    alcoholUnit: String,
    standardDrinkGrams: Int = 10,
    currencySymbol: String,
    iconProvider: DrinkIconProvider,
    contextTags: List<ContextTagEntity> = emptyList(),
    onEdit: () -> Unit,
    onDelete: () -> Unit,
    onDuplicate: () -> Unit,
    modifier: Modifier = Modifier,
    showProgress: Boolean = true,
    onFinishDrink: (() -> Unit)? = null,
    isFavorite: Boolean = false,
    onToggleFavorite: (() -> Unit)? = null,
    use24HourFormat: Boolean = true,
) {
    // Remembered across recompositions of this item. The card only reads it and changes it through
    // onMenuExpandedChange, so every menu action must set it back to false itself.
    var menuExpanded by remember { mutableStateOf(false) }

    // Swiping from end to start deletes the drink
    val dismissState = rememberSwipeToDismissBoxState(
        confirmValueChange = { value ->
            if (value == SwipeToDismissBoxValue.EndToStart) {
                // Runs when the swipe state is about to settle on EndToStart, that is after the
                // drag passes 40% of the row width (160 px on a 400 px row, from
                // positionalThreshold). The caller removes the item in response.
                onDelete()
                // Accepting the value lets the box settle in the dismissed position.
                true
            } else {
                // Any other target is refused. StartToEnd cannot be reached anyway, because
                // enableDismissFromStartToEnd is false below.
                false
            }
        },
        positionalThreshold = { distance -> distance * 0.4f },
    )

    // The caller's modifier goes on the swipe box, not on the card. The background is only visible
    // behind the card while it is dragged.
    SwipeToDismissBox(
        state = dismissState,
        backgroundContent = {
            Box(
                modifier = Modifier
                    .fillMaxSize()
                    .background(MaterialTheme.colorScheme.errorContainer)
                    .padding(horizontal = 20.dp),
                contentAlignment = Alignment.CenterEnd,
            ) {
                // Aligned to CenterEnd because an end-to-start swipe uncovers the end side of the
                // row. It is decorative, so it has no content description.
                Icon(
                    imageVector = Icons.Filled.Delete,
                    contentDescription = null,
                    tint = MaterialTheme.colorScheme.onErrorContainer,
                )
            }
        },
        modifier = modifier,
        enableDismissFromStartToEnd = false,
    ) {
        // The caller's onDelete reaches the card as well, so the menu can delete without a swipe.
        DrinkListItemCard(
            drink = drink,
            volumeUnit = volumeUnit,
            alcoholUnit = alcoholUnit,
            standardDrinkGrams = standardDrinkGrams,
            currencySymbol = currencySymbol,
            iconProvider = iconProvider,
            contextTags = contextTags,
            onEdit = onEdit,
            onDelete = onDelete,
            onDuplicate = onDuplicate,
            menuExpanded = menuExpanded,
            onMenuExpandedChange = { menuExpanded = it },
            showProgress = showProgress,
            onFinishDrink = onFinishDrink,
            isFavorite = isFavorite,
            onToggleFavorite = onToggleFavorite,
            use24HourFormat = use24HourFormat,
        )
    }
}

/**
 * Draws the card. A tap edits, a long press opens the menu, and the row is laid out as strip,
 * icon, text column, optional progress ring, then the time column with the menu anchored to it.
 */
@OptIn(ExperimentalFoundationApi::class, ExperimentalLayoutApi::class)
@Composable
private fun DrinkListItemCard(
    drink: DrinkEntity,
    volumeUnit: String,
    alcoholUnit: String,
    standardDrinkGrams: Int = 10,
    currencySymbol: String,
    iconProvider: DrinkIconProvider,
    contextTags: List<ContextTagEntity> = emptyList(),
    onEdit: () -> Unit,
    onDelete: () -> Unit,
    onDuplicate: () -> Unit,
    menuExpanded: Boolean,
    onMenuExpandedChange: (Boolean) -> Unit,
    showProgress: Boolean,
    onFinishDrink: (() -> Unit)?,
    isFavorite: Boolean = false,
    onToggleFavorite: (() -> Unit)? = null,
    use24HourFormat: Boolean = true,
) {
    // Recreated only when use24HourFormat changes. The same moment shows as "21:05" or "9:05 PM",
    // with the AM/PM text taken from the default locale when the formatter is created.
    val timeFormat = remember(use24HourFormat) {
        if (use24HourFormat) {
            SimpleDateFormat("HH:mm", Locale.getDefault())
        } else {
            SimpleDateFormat("h:mm a", Locale.getDefault())
        }
    }
    // drink.volume is stored in the user's volume unit, so it is scaled to millilitres first. The
    // color is recomputed only when the unit or the drink value changes.
    val impactColor = remember(volumeUnit, drink) {
        drinkImpactColor(drink.percent, drink.volume * Units.Volume.toMl(volumeUnit))
    }
    // Fades the strip between colors when an edit moves the drink into a different band, instead
    // of jumping.
    val animatedImpactColor by animateColorAsState(impactColor)

    // combinedClickable takes both gestures. A long press only opens the menu, and a tap goes
    // straight to onEdit.
    Card(
        modifier = Modifier
            .fillMaxWidth()
            .combinedClickable(
                onLongClick = { onMenuExpandedChange(true) },
                onClick = { onEdit() },
            ),
        shape = RoundedCornerShape(12.dp),
        colors = CardDefaults.cardColors(containerColor = MaterialTheme.colorScheme.surfaceContainerLow),
        elevation = CardDefaults.cardElevation(defaultElevation = 1.dp),
    ) {
        // Read once per composition. Nothing here schedules a recomposition, so isActive and the
        // ring's fraction reflect the time of the last recomposition.
        val now = System.currentTimeMillis()
        // Active means startTime <= now < endTime. With start 20:00 and end 20:10, the drink is
        // active at 20:00 but not at 20:10.
        val isActive = showProgress && drink.endTime > now && drink.startTime <= now

        Column {
            Row(
                modifier = Modifier.fillMaxWidth(),
                verticalAlignment = Alignment.CenterVertically,
            ) {
                // Strip colored by how much alcohol the drink contains
                Box(
                    Modifier
                        .width(6.dp)
                        .height(72.dp)
                        .background(animatedImpactColor, RectangleShape)
                )

                // An iconId of 0 means no icon was chosen, so one is derived from the millilitre
                // volume and the percentage.
                val iconId = if (drink.iconId != 0) {
                    drink.iconId
                } else {
                    DrinkIconProvider.defaultIconId(drink.volume * Units.Volume.toMl(volumeUnit), drink.percent)
                }
                // Looked up once per iconId at size 72. A null result falls through to the text
                // initial below.
                val bitmap = remember(iconId) { iconProvider.bitmapById(iconId, 72) }

                Box(
                    modifier = Modifier
                        .size(72.dp)
                        .padding(12.dp),
                    contentAlignment = Alignment.Center,
                ) {
                    // Tinted with onSurfaceVariant, so the bitmap is drawn as a single-color glyph
                    // that follows the theme.
                    if (bitmap != null) {
                        Image(
                            bitmap = bitmap.asImageBitmap(),
                            contentDescription = null,
                            modifier = Modifier.size(40.dp),
                            colorFilter = ColorFilter.tint(MaterialTheme.colorScheme.onSurfaceVariant),
                        )
                    } else {
                        // Locale.ROOT keeps the uppercasing independent of the device language. A
                        // blank name shows "?".
                        val initial = if (!drink.name.isBlank()) {
                            drink.name.first().toString().uppercase(Locale.ROOT)
                        } else {
                            "?"
                        }
                        // Shown only when the icon provider has no bitmap for the id.
                        Text(
                            text = initial,
                            fontSize = 18.sp,
                            fontWeight = FontWeight.Bold,
                        )
                    }
                }

                // weight(1f) gives this column all the width left between the icon box and the
                // trailing ring and time column.
                Column(
                    modifier = Modifier
                        .weight(1f)
                        .padding(vertical = 10.dp),
                ) {
                    // For example, volume 330.0 and percent 5.0 give "330 <unit label>, 5.0%".
                    // String.format uses the default locale, so the decimal separator can be a
                    // comma.
                    val summary = "${formatVolume(drink.volume)} ${Units.Volume.displayLabel(volumeUnit)}, " +
                        "${String.format("%.1f", drink.percent)}%"

                    // A named drink shows its name as the title with the summary in parentheses
                    // below. Otherwise the summary becomes the title.
                    if (!drink.name.isBlank()) {
                        Row(verticalAlignment = Alignment.CenterVertically) {
                            // weight(1f, fill = false) lets a long name shrink and end in an
                            // ellipsis, so the star and stomach icons after it stay visible.
                            Text(
                                text = drink.name,
                                modifier = Modifier.weight(1f, fill = false),
                                fontWeight = FontWeight.SemiBold,
                                overflow = TextOverflow.Ellipsis,
                                maxLines = 1,
                                style = MaterialTheme.typography.bodyMedium,
                            )
                            // The favorite star appears only in this named branch. An unnamed
                            // favorite shows no star.
                            if (isFavorite) {
                                Icon(
                                    imageVector = Icons.Filled.Star,
                                    contentDescription = null,
                                    modifier = Modifier
                                        .padding(start = 4.dp)
                                        .size(14.dp),
                                    tint = MaterialTheme.colorScheme.onSurfaceVariant.copy(alpha = 0.45f),
                                )
                            }
                            // StomachState.fromDelay turns the drink's delay into one of three
                            // states. EMPTY maps to no icon.
                            val stomachIcon = when (StomachState.fromDelay(drink.delay)) {
                                StomachState.LIGHT_SNACK -> Icons.Filled.Cookie
                                StomachState.FULL_MEAL -> Icons.Filled.Restaurant
                                StomachState.EMPTY -> null
                            }
                            if (stomachIcon != null) {
                                Icon(
                                    imageVector = stomachIcon,
                                    contentDescription = null,
                                    modifier = Modifier
                                        .padding(start = 4.dp)
                                        .size(14.dp),
                                    tint = MaterialTheme.colorScheme.onSurfaceVariant.copy(alpha = 0.45f),
                                )
                            }
                        }
                        // Secondary line under the name, in the muted onSurfaceVariant color.
                        Text(
                            text = "($summary)",
                            color = MaterialTheme.colorScheme.onSurfaceVariant,
                            style = MaterialTheme.typography.bodySmall,
                        )
                    } else {
                        // Unnamed branch. The summary is the title, with only the stomach icon
                        // after it.
                        Row(verticalAlignment = Alignment.CenterVertically) {
                            Text(
                                text = summary,
                                modifier = Modifier.weight(1f, fill = false),
                                fontWeight = FontWeight.SemiBold,
                                style = MaterialTheme.typography.bodyMedium,
                            )
                            // Same mapping as the named branch. A change to the icon choice must
                            // be made in both places.
                            val stomachIcon = when (StomachState.fromDelay(drink.delay)) {
                                StomachState.LIGHT_SNACK -> Icons.Filled.Cookie
                                StomachState.FULL_MEAL -> Icons.Filled.Restaurant
                                StomachState.EMPTY -> null
                            }
                            if (stomachIcon != null) {
                                Icon(
                                    imageVector = stomachIcon,
                                    contentDescription = null,
                                    modifier = Modifier
                                        .padding(start = 4.dp)
                                        .size(14.dp),
                                    tint = MaterialTheme.colorScheme.onSurfaceVariant.copy(alpha = 0.45f),
                                )
                            }
                        }
                    }

                    // Context tags are stored on the drink as a comma-separated list of tag ids
                    val tagIds = drink.contextTags
                        .split(",")
                        .mapNotNull { it.trim().toLongOrNull() }
                        .toSet()
                    // Tokens that are not numbers are dropped. For example "3, 7,,x" gives {3, 7},
                    // and an empty string gives an empty set. Chips follow the order of
                    // contextTags, not the stored string, and ids with no matching entry are
                    // skipped.
                    val drinkTags = contextTags.filter { tagIds.contains(it.id) }

                    // The row is left out completely when no tag matches, so untagged drinks take
                    // no extra height.
                    if (drinkTags.isNotEmpty()) {
                        // FlowRow wraps chips onto more lines instead of clipping them when they
                        // exceed the column width.
                        FlowRow(
                            modifier = Modifier.padding(top = 3.dp),
                            horizontalArrangement = Arrangement.spacedBy(4.dp),
                            verticalArrangement = Arrangement.spacedBy(3.dp),
                        ) {
                            drinkTags.forEach { tag ->
                                val tagColor = if (tag.color != 0) {
                                    // A color of 0 marks an unset tag color and falls back to the
                                    // theme's primary color. Otherwise the Int is read as a packed
                                    // ARGB value.
                                    Color(tag.color)
                                } else {
                                    MaterialTheme.colorScheme.primary
                                }
                                // The pill background is the tag color at 18% alpha, and the label
                                // uses the same color at full alpha, so both come from one value.
                                Surface(
                                    shape = RoundedCornerShape(50),
                                    color = tagColor.copy(alpha = 0.18f),
                                ) {
                                    Text(
                                        text = tag.label,
                                        modifier = Modifier.padding(horizontal = 6.dp, vertical = 2.dp),
                                        color = tagColor,
                                        maxLines = 1,
                                        style = MaterialTheme.typography.labelSmall,
                                    )
                                }
                            }
                        }
                    }

                    // Alcohol amount and price share one line, 8 dp apart.
                    Row(horizontalArrangement = Arrangement.spacedBy(8.dp)) {
                        // Pure ethanol volume in the user's unit (percent/100 × volume), scaled to
                        // millilitres and multiplied by density. For example, 500 ml at 5% gives
                        // 25 ml times ETHANOL_DENSITY_G_PER_ML grams, which Units.Alcohol.format
                        // then renders in alcoholUnit using standardDrinkGrams.
                        val ethanolGrams = Units.Volume.toMl(volumeUnit) *
                            (BacCalculator.ETHANOL_DENSITY_G_PER_ML * (drink.percent / 100.0 * drink.volume))
                        Text(
                            text = Units.Alcohol.format(ethanolGrams, alcoholUnit, standardDrinkGrams),
                            color = MaterialTheme.colorScheme.secondary,
                            style = MaterialTheme.typography.bodySmall,
                        )
                        // A negative cost hides the price. Zero still shows, and 4.5 renders as
                        // "4.50" followed by currencySymbol.
                        if (drink.cost >= 0.0) {
                            Text(
                                text = String.format("%.2f%s", drink.cost, currencySymbol),
                                color = MaterialTheme.colorScheme.onSurfaceVariant,
                                style = MaterialTheme.typography.bodySmall,
                            )
                        }
                    }
                }

                // Progress ring with a finish button while the drink is being consumed
                if (isActive && onFinishDrink != null) {
                    // The 42 dp box stacks the ring and a smaller button so the check mark sits
                    // inside the ring.
                    Box(
                        modifier = Modifier.size(42.dp),
                        contentAlignment = Alignment.Center,
                    ) {
                        // Elapsed fraction of the drinking span. With start 0, end 600000 ms and
                        // now 150000 ms, it is 0.25. Clamping keeps it within 0 to 1.
                        CircularProgressIndicator(
                            progress = {
                                val duration = (drink.endTime - drink.startTime).toFloat()
                                if (duration <= 0f) {
                                    // A zero or negative span would divide by zero or flip the
                                    // sign, so it shows an empty ring instead.
                                    0f
                                } else {
                                    ((now - drink.startTime) / duration).coerceIn(0f, 1f)
                                }
                            },
                            modifier = Modifier.fillMaxSize(),
                            strokeWidth = 2.5.dp,
                            trackColor = MaterialTheme.colorScheme.onSurfaceVariant.copy(alpha = 0.2f),
                        )
                        // The clip makes the click ripple circular. At 30 dp, the target leaves
                        // the ring stroke visible around it.
                        Box(
                            modifier = Modifier
                                .size(30.dp)
                                .clip(CircleShape)
                                .clickable(onClick = onFinishDrink),
                            contentAlignment = Alignment.Center,
                        ) {
                            // Given a content description because this is an actionable control,
                            // unlike the decorative icons elsewhere.
                            Icon(
                                imageVector = Icons.Filled.Check,
                                contentDescription = stringResource(R.string.cd_bac_finish_drink),
                                modifier = Modifier.size(18.dp),
                                tint = MaterialTheme.colorScheme.primary,
                            )
                        }
                    }
                }

                // Anchors the dropdown to the time column, so the menu opens at the trailing edge
                // of the card.
                Box {
                    Column(
                        modifier = Modifier.padding(start = 8.dp, end = 12.dp),
                        horizontalAlignment = Alignment.End,
                    ) {
                        // Start time on top, formatted with the remembered formatter.
                        Text(
                            text = timeFormat.format(Date(drink.startTime)),
                            fontWeight = FontWeight.Medium,
                            style = MaterialTheme.typography.labelSmall,
                        )
                        // End time below the start time, in the muted color.
                        Text(
                            text = timeFormat.format(Date(drink.endTime)),
                            color = MaterialTheme.colorScheme.onSurfaceVariant,
                            style = MaterialTheme.typography.labelSmall,
                        )
                    }

                    // Tapping outside or pressing back closes the menu through the hoisted state.
                    DropdownMenu(
                        expanded = menuExpanded,
                        onDismissRequest = { onMenuExpandedChange(false) },
                    ) {
                        // Offered whenever onFinishDrink is given, even when the drink is not
                        // active and the ring is hidden.
                        if (onFinishDrink != null) {
                            // Closes the menu before running the callback, the same order every
                            // item below uses.
                            DropdownMenuItem(
                                text = { Text(stringResource(R.string.bac_drink_finish_now)) },
                                onClick = {
                                    onMenuExpandedChange(false)
                                    onFinishDrink()
                                },
                                leadingIcon = { Icon(Icons.Filled.Check, contentDescription = null) },
                            )
                        }
                        // Same action as a plain tap on the card.
                        DropdownMenuItem(
                            text = { Text(stringResource(R.string.bac_drink_edit)) },
                            onClick = {
                                onMenuExpandedChange(false)
                                onEdit()
                            },
                            leadingIcon = { Icon(Icons.Filled.Edit, contentDescription = null) },
                        )
                        // Calls onDuplicate, so the caller decides how to log the drink again.
                        DropdownMenuItem(
                            text = { Text(stringResource(R.string.bac_drink_again)) },
                            onClick = {
                                onMenuExpandedChange(false)
                                onDuplicate()
                            },
                            leadingIcon = { Icon(Icons.Filled.ContentCopy, contentDescription = null) },
                        )
                        // Shown only when the caller supports favorites. The label reflects the
                        // current isFavorite value.
                        if (onToggleFavorite != null) {
                            DropdownMenuItem(
                                text = {
                                    Text(
                                        stringResource(
                                            if (isFavorite) {
                                                // Shown when the drink is already a favorite.
                                                R.string.bac_remove_from_favorites
                                            } else {
                                                // Shown when the drink is not yet a favorite.
                                                R.string.bac_save_as_favorite
                                            }
                                        )
                                    )
                                },
                                onClick = {
                                    onMenuExpandedChange(false)
                                    onToggleFavorite()
                                },
                                leadingIcon = {
                                    Icon(
                                        imageVector = Icons.Outlined.Star,
                                        contentDescription = null,
                                        tint = if (isFavorite) {
                                            // The outlined star is tinted with the primary color
                                            // for a current favorite.
                                            MaterialTheme.colorScheme.primary
                                        } else {
                                            // Muted tint when the drink is not a favorite.
                                            MaterialTheme.colorScheme.onSurfaceVariant
                                        },
                                    )
                                },
                            )
                        }
                        // Deletes at once through onDelete, the same callback the swipe uses.
                        DropdownMenuItem(
                            text = { Text(stringResource(R.string.action_delete)) },
                            onClick = {
                                onMenuExpandedChange(false)
                                onDelete()
                            },
                            leadingIcon = { Icon(Icons.Filled.Delete, contentDescription = null) },
                        )
                    }
                }
            }
        }
    }
}

// Green, amber or red depending on the amount of pure alcohol in the drink
private fun drinkImpactColor(percent: Double, volumeMl: Double): Color {
    // ml of pure alcohol divided by 100, clamped to 0 to 1. For example, 330 ml at 5% gives 16.5
    // ml, so 0.165 falls in the top band; 250 ml at 4% gives 0.10, the middle band; 40 ml at 10%
    // gives 0.04, the lowest band.
    val impact = (percent / 100.0 * volumeMl / 100.0).coerceIn(0.0, 1.0)
    // Below 5 ml of pure alcohol.
    if (impact < 0.05) {
        return Color(0xFF4CAF50)
    }
    // From 5 ml up to, but not including, 12 ml.
    if (impact < 0.12) {
        return Color(0xFFFFC107)
    }
    // 12 ml or more. Clamping means anything from 100 ml upward gets the same color.
    return Color(0xFFF44336)
}

/**
 * Drops the decimals for whole numbers: 330.0 becomes "330", 12.5 becomes "12.5" and 0.333 becomes
 * "0.3". toLong truncates, and the equality check decides whether anything was lost.
 */
private fun formatVolume(volume: Double): String {
    val whole = volume.toLong()
    if (volume == whole.toDouble()) {
        return whole.toString()
    }
    // Rounded to one decimal with the default locale's separator.
    return String.format("%.1f", volume)
}
