/*
 * Names the places a banner can appear, each with its own ad unit ID.
 */
package com.braritec.alcdroid.data.ads

/**
 * Adding a value requires a new branch in the exhaustive banner ID lookup.
 */
enum class AdPlacement { BAC, STATS, PRESETS }
