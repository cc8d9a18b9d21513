/*
 * Pairs a tag id with its usage count for one result row.
 */
package com.braritec.alcdroid.data.db.dao

data class TagUsageRow(val tagId: Long, val usageCount: Int)
