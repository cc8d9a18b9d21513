package com.braritec.alcdroid.ui.screens.bac

import androidx.compose.animation.AnimatedContent
import androidx.compose.animation.core.animateFloatAsState
import androidx.compose.animation.core.spring
import androidx.compose.animation.core.tween
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Add
import androidx.compose.material.icons.filled.Check
import androidx.compose.material.icons.outlined.Share
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.key
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.scale
import androidx.compose.ui.hapticfeedback.HapticFeedbackType
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalHapticFeedback
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import com.braritec.alcdroid.R
import java.time.LocalDate

@Composable
private fun EmptyDaySection(
    date: LocalDate,
    selectedDate: LocalDate,
    isSober: Boolean,
    isAutoSober: Boolean,
    showFunFact: Boolean,
    shouldPlayCelebration: Boolean,
    onCelebrationConsumed: () -> Unit,
    onLogSober: () -> Unit,
    modifier: Modifier = Modifier
) {
    val isToday = date == selectedDate
    // An auto-detected sober day only counts while the day isn't explicitly logged sober.
    val autoSober = isAutoSober && !isSober
    val isPast = date.isBefore(selectedDate)
    val haptic = LocalHapticFeedback.current
    // Starts at 1f, the finished state, so no burst shows until a celebration snaps it back to 0f.
    val confettiProgress = remember { androidx.compose.animation.core.Animatable(1f) }

    // Keyed on the flag, so the effect reruns only when it changes. A true value plays the burst
    // once.
    LaunchedEffect(shouldPlayCelebration) {
        if (shouldPlayCelebration) {
            haptic.performHapticFeedback(HapticFeedbackType.LongPress)
            confettiProgress.snapTo(0f)
            // This suspends for the full 900 ms. If the section leaves composition first, the
            // coroutine is cancelled and onCelebrationConsumed is never called.
            confettiProgress.animateTo(1f, animationSpec = tween(900))
            onCelebrationConsumed()
        }
    }

    Column(
        modifier = modifier.padding(horizontal = 32.dp),
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // The equal weights split the free height, keeping the content block vertically centred.
        // The fun fact adds a third share below it.
        Spacer(Modifier.weight(0.35f))

        // Keying on date discards the scale and morph state when the day changes. A newly shown
        // day therefore starts at its target instead of animating from the previous day's look.
        key(date) {
            val iconScale by animateFloatAsState(
                targetValue = if (isSober || autoSober) 1f else 0.8f,
                animationSpec = spring(dampingRatio = 0.5f, stiffness = 200f),
                label = "soberIconScale"
            )
            Box(
                modifier = Modifier
                    .size(84.dp)
                    .scale(iconScale)
            ) {
                AnimatedContent(
                    targetState = isSober || autoSober,
                    label = "soberIconMorph"
                ) { sober ->
                    Icon(
                        painter = painterResource(
                            if (sober) R.drawable.ic_sober else R.drawable.ic_sober_outline
                        ),
                        contentDescription = null,
                        tint = if (sober) {
                            MaterialTheme.colorScheme.primary
                        } else {
                            MaterialTheme.colorScheme.onSurface.copy(alpha = 0.65f)
                        },
                        modifier = Modifier.size(if (sober) 72.dp else 60.dp)
                    )
                }
                SoberConfettiBurst(
                    progress = confettiProgress.value,
                    modifier = Modifier.size(84.dp)
                )
            }
        }

        Spacer(Modifier.height(16.dp))

        Text(
            text = when {
                isSober || autoSober -> stringResource(R.string.bac_sober_day_encouraging)
                else -> stringResource(R.string.bac_no_drinks)
            },
            style = MaterialTheme.typography.titleMedium,
            color = MaterialTheme.colorScheme.onSurface,
            textAlign = TextAlign.Center
        )

        Spacer(Modifier.height(4.dp))

        // autoSober already excludes isSober, so these cases never overlap. The add-drink hint
        // appears only when no sober state applies and date equals selectedDate.
        Text(
            text = when {
                autoSober -> stringResource(R.string.bac_sober_day_subtitle_auto)
                isSober -> stringResource(R.string.bac_sober_day_subtitle)
                isToday -> stringResource(R.string.bac_add_drink_hint)
                else -> stringResource(R.string.bac_nothing_logged_past)
            },
            style = MaterialTheme.typography.bodySmall,
            color = MaterialTheme.colorScheme.onSurface.copy(alpha = 0.6f),
            textAlign = TextAlign.Center
        )

        Spacer(Modifier.height(20.dp))

        val isLogged = isSober || autoSober
        // An auto-detected sober day keeps the button but makes taps do nothing. The remembered
        // lambda stays the same instance across recompositions.
        val onClick: () -> Unit = if (autoSober) remember { {} } else onLogSober

        Button(
            onClick = onClick,
            colors = if (isLogged) {
                ButtonDefaults.buttonColors(
                    containerColor = MaterialTheme.colorScheme.primary.copy(alpha = 0.15f),
                    contentColor = MaterialTheme.colorScheme.primary
                )
            } else {
                ButtonDefaults.buttonColors()
            }
        ) {
            Icon(
                if (isLogged) Icons.Default.Check else Icons.Default.Add,
                contentDescription = null,
                modifier = Modifier.size(16.dp)
            )
            Spacer(Modifier.width(8.dp))
            Text(
                stringResource(
                    if (isLogged) R.string.bac_day_logged_sober else R.string.bac_log_sober_day
                )
            )
        }

        Spacer(Modifier.weight(0.35f))

        if (showFunFact) {
            FunFactCard(date = date, modifier = Modifier.fillMaxWidth())
            Spacer(Modifier.weight(0.35f))
        }
    }
}

@Composable
private fun FunFactCard(
    date: LocalDate,
    modifier: Modifier = Modifier
) {
    val ctx = LocalContext.current
    // The array is read once and kept for as long as this card stays in composition.
    val allFacts = remember { ctx.resources.getStringArray(R.array.fun_facts) }
    // With no facts the card renders nothing at all, not even an empty container.
    if (allFacts.isEmpty()) return

    val fact = remember(date) {
        // The same date always picks the same fact. For example, epoch day 19000 with 7 facts
        // gives 19000 % 7 = 2, so index 2.
        allFacts[(date.toEpochDay() % allFacts.size).toInt()]
    }
    // With limit 2, only the first "|" separates title from body, and any later "|" stays in the
    // body. "Tip|Drink water" gives the title "Tip". Text without "|" has no title, so it has no
    // header row or share button.
    val parts = fact.split("|", limit = 2)
    val title = if (parts.size == 2) parts[0] else null
    val body = if (parts.size == 2) parts[1] else parts[0]

    Card(
        modifier = modifier,
        colors = CardDefaults.cardColors(
            containerColor = MaterialTheme.colorScheme.surfaceVariant
        ),
        elevation = CardDefaults.cardElevation(defaultElevation = 1.dp)
    ) {
        Column(modifier = Modifier.padding(16.dp)) {
            if (title != null) {
                Row(
                    verticalAlignment = Alignment.CenterVertically,
                    modifier = Modifier.fillMaxWidth()
                ) {
                    Text(
                        text = title,
                        style = MaterialTheme.typography.labelLarge,
                        color = MaterialTheme.colorScheme.onSurfaceVariant,
                        modifier = Modifier.weight(1f)
                    )
                    IconButton(
                        onClick = { shareFunFact(title, body, ctx) },
                        modifier = Modifier.size(32.dp)
                    ) {
                        Icon(
                            Icons.Outlined.Share,
                            contentDescription = null,
                            modifier = Modifier.size(16.dp),
                            tint = MaterialTheme.colorScheme.onSurfaceVariant
                        )
                    }
                }
                Spacer(Modifier.height(4.dp))
            }
            Text(
                text = body,
                style = MaterialTheme.typography.bodySmall,
                color = MaterialTheme.colorScheme.onSurface
            )
        }
    }
}

data class BacProjection(
    val predictedPermille: Double,
    val soberInHours: Double?,
    val legalLimit: Double,
    val carryover: Double = 0.0
)
