package com.braritec.alcdroid.data.backup

/**
 * Private at top level, this tag is visible only inside BackupManager.kt.
 */
private const val TAG = "BackupManager"
