/*
 * Defines upgrades from versions 9, 10 and 11 to 12 as Room Migration objects and collects them in
 * ALL_MIGRATIONS. MIGRATION_9_10 rebuilds each table with a create, copy, drop, rename sequence so
 * the result matches the columns AlcDroidDatabase_Impl creates and validates. MIGRATION_10_12
 * leaves the file unchanged, and MIGRATION_11_12 drops one leftover table. A file at 9 reaches 12
 * through 9→10 and then 10→12.
 */
package com.braritec.alcdroid.data.db

import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteDatabase

/**
 * Rebuilds every table with NOT NULL columns, copying the existing rows and filling
 * missing values with defaults, and adds the context_tags table.
 */
val MIGRATION_9_10 = object : Migration(9, 10) {
    // Each table is handled in the same order: create the _new table, copy its rows, drop the old
    // table, then rename. The drop must come before the rename, because the target name stays
    // taken until then.
    override fun migrate(db: SupportSQLiteDatabase) {
        db.execSQL("""
            CREATE TABLE drinks_new (
                _id INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL,
                icon_id INTEGER NOT NULL,
                name TEXT NOT NULL,
                volume REAL NOT NULL,
                percent REAL NOT NULL,
                start_time INTEGER NOT NULL,
                end_time INTEGER NOT NULL,
                delay INTEGER NOT NULL,
                kcal REAL NOT NULL,
                cost REAL NOT NULL,
                context_tags TEXT NOT NULL,
                preset_id INTEGER NOT NULL DEFAULT -1
            )
        """.trimIndent())
        // The SELECT is positional, so its expressions must stay in drinks_new column order. For
        // example, an old row with delay NULL and kcal NULL arrives with delay 5 and kcal -1.0.
        // The last two values are constants, so every copied row gets context_tags '' and
        // preset_id -1 whatever the old table held.
        db.execSQL("""
            INSERT INTO drinks_new
            SELECT _id,
                   COALESCE(icon_id, 0),
                   COALESCE(name, ''),
                   COALESCE(volume, 0.0),
                   COALESCE(percent, 0.0),
                   COALESCE(start_time, 0),
                   COALESCE(end_time, 0),
                   COALESCE(delay, 5),
                   COALESCE(kcal, -1.0),
                   COALESCE(cost, -1.0),
                   '',
                   -1
            FROM drinks
        """.trimIndent())
        db.execSQL("DROP TABLE drinks")
        db.execSQL("ALTER TABLE drinks_new RENAME TO drinks")

        db.execSQL("""
            CREATE TABLE presets_new (
                _id INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL,
                icon_id INTEGER NOT NULL,
                name TEXT NOT NULL,
                volume TEXT NOT NULL,
                percent TEXT NOT NULL,
                kcal TEXT NOT NULL,
                cost TEXT NOT NULL,
                duration INTEGER NOT NULL
            )
        """.trimIndent())
        // The text columns fall back to '' and a NULL duration becomes -1. Columns that were
        // already set are copied unchanged.
        db.execSQL("""
            INSERT INTO presets_new
            SELECT _id,
                   COALESCE(icon_id, 0),
                   COALESCE(name, ''),
                   COALESCE(volume, ''),
                   COALESCE(percent, ''),
                   COALESCE(kcal, ''),
                   COALESCE(cost, ''),
                   COALESCE(duration, -1)
            FROM presets
        """.trimIndent())
        db.execSQL("DROP TABLE presets")
        db.execSQL("ALTER TABLE presets_new RENAME TO presets")

        db.execSQL("""
            CREATE TABLE reminders_new (
                _id INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL,
                name TEXT NOT NULL,
                message TEXT NOT NULL,
                enabled INTEGER NOT NULL,
                custom INTEGER NOT NULL,
                date INTEGER NOT NULL,
                repeat_after_minutes INTEGER NOT NULL,
                repeat_until INTEGER NOT NULL
            )
        """.trimIndent())
        // A NULL enabled or custom becomes 0, and a NULL repeat_after_minutes or repeat_until
        // becomes -1.
        db.execSQL("""
            INSERT INTO reminders_new
            SELECT _id,
                   COALESCE(name, ''),
                   COALESCE(message, ''),
                   COALESCE(enabled, 0),
                   COALESCE(custom, 0),
                   COALESCE(date, 0),
                   COALESCE(repeat_after_minutes, -1),
                   COALESCE(repeat_until, -1)
            FROM reminders
        """.trimIndent())
        db.execSQL("DROP TABLE reminders")
        db.execSQL("ALTER TABLE reminders_new RENAME TO reminders")

        db.execSQL("""
            CREATE TABLE logged_days_new (
                date INTEGER NOT NULL,
                bac REAL NOT NULL,
                comment TEXT,
                PRIMARY KEY(date)
            )
        """.trimIndent())
        // date is copied without COALESCE, and comment keeps its NULLs because the new table still
        // allows them. A NULL bac becomes -1.0.
        db.execSQL("""
            INSERT INTO logged_days_new
            SELECT date,
                   COALESCE(bac, -1.0),
                   comment
            FROM logged_days
        """.trimIndent())
        db.execSQL("DROP TABLE logged_days")
        db.execSQL("ALTER TABLE logged_days_new RENAME TO logged_days")

        db.execSQL("""
            CREATE TABLE bac_effects_new (
                _id INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL,
                description TEXT NOT NULL,
                bac_from REAL NOT NULL,
                bac_to REAL NOT NULL,
                color INTEGER NOT NULL
            )
        """.trimIndent())
        // Missing values become '', 0.0 or 0, so a row whose bac_from and bac_to were both NULL
        // ends up with the range 0.0 to 0.0.
        db.execSQL("""
            INSERT INTO bac_effects_new
            SELECT _id,
                   COALESCE(description, ''),
                   COALESCE(bac_from, 0.0),
                   COALESCE(bac_to, 0.0),
                   COALESCE(color, 0)
            FROM bac_effects
        """.trimIndent())
        db.execSQL("DROP TABLE bac_effects")
        db.execSQL("ALTER TABLE bac_effects_new RENAME TO bac_effects")

        // This CREATE has no IF NOT EXISTS, so it fails if a context_tags table is already present
        // at version 9. The new table starts empty.
        db.execSQL("""
            CREATE TABLE context_tags (
                _id INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL,
                label TEXT NOT NULL,
                sort_order INTEGER NOT NULL,
                color INTEGER NOT NULL
            )
        """.trimIndent())
    }
}

/**
 * It starts at 10, where MIGRATION_9_10 ends, so a file at 10, or one just upgraded from 9,
 * reaches 12 here without running MIGRATION_11_12.
 */
val MIGRATION_10_12 = object : Migration(10, 12) {
    override fun migrate(db: SupportSQLiteDatabase) {
        // no data transformation needed
    }
}

/**
 * Migration v11 -> v12: drops the challenge_history table.
 */
val MIGRATION_11_12 = object : Migration(11, 12) {
    // IF EXISTS keeps this from failing when the table is already gone.
    override fun migrate(db: SupportSQLiteDatabase) {
        db.execSQL("DROP TABLE IF EXISTS challenge_history")
    }
}

/**
 * Only MIGRATION_11_12 starts at 11, so it is the single path for a file at that version.
 */
val ALL_MIGRATIONS = arrayOf(
    MIGRATION_9_10,
    MIGRATION_10_12,
    MIGRATION_11_12,
)
