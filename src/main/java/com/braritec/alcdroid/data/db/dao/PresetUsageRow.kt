/*
 * Pairs a preset id with an Int count named cnt.
 */
package com.braritec.alcdroid.data.db.dao

public data class PresetUsageRow(
    public val presetId: Long,
    public val cnt: Int,
)
