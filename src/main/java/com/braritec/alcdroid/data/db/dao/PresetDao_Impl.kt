/*
 * Maps PresetEntity objects to and from rows of the presets table using fixed SQL. Three statement
 * adapters are built once in init and hold the insert, update and delete SQL along with their
 * parameter bindings. Each suspending write method passes a lambda to mu7.k0, and that lambda
 * calls companion functions which reach the adapters through the PresetDao_Impl instance handed to
 * them. Reads and the delete by id prepare their own SQL on the given connection, map rows field
 * by field into PresetEntity and close the statement in a finally block. Both directions use the
 * same eight columns in the same order: _id, icon_id, name, volume, percent, kcal, cost, duration.
 */
package com.braritec.alcdroid.data.db.dao

import com.braritec.alcdroid.data.db.entity.PresetEntity

import unnamed.gb1
import unnamed.hb1
import unnamed.i72
import unnamed.lz3
import unnamed.mu7
import unnamed.sh1
import unnamed.tz3
import unnamed.ux3
import unnamed.w12
import unnamed.zz1

@Suppress("ktlint")
public class PresetDao_Impl(
    __db: ux3,
) : PresetDao {
    /**
     * Assigned in init from the constructor parameter of the same name, then passed to every
     * mu7.k0 and zz1.w call.
     */
    private val __db: ux3
    /**
     * Created once and reused by every insert call; the update and delete adapters below follow
     * the same pattern.
     */
    private val __insertAdapterOfPresetEntity: hb1<PresetEntity>
    private val __deleteAdapterOfPresetEntity: gb1<PresetEntity>
    private val __updateAdapterOfPresetEntity: gb1<PresetEntity>

    init {
        this.__db = __db
        this.__insertAdapterOfPresetEntity =
            object : hb1<PresetEntity>() {
                // INSERT OR REPLACE deletes and replaces a row that collides on a unique key
                // instead of failing. nullif(?, 0) turns an id of 0 into NULL, so for an integer
                // primary key SQLite picks the id: a new entity with id 0 gets the next free _id,
                // while one with id 7 overwrites row 7.
                override fun createQuery(): String =
                    "INSERT OR REPLACE INTO `presets` (`_id`,`icon_id`,`name`,`volume`,`percent`,`kcal`,`cost`,`duration`) VALUES (nullif(?, 0),?,?,?,?,?,?,?)"

                // Parameter positions are 1-based and follow the column list in the SQL. iconId
                // and duration are Int values widened to Long, and the five text fields go through
                // R at positions 3 to 7.
                override fun bind(statement: tz3, entity: PresetEntity) {
                    statement.a(entity.id, 1)
                    statement.a(entity.iconId.toLong(), 2)
                    statement.R(entity.name, 3)
                    statement.R(entity.volume, 4)
                    statement.R(entity.percent, 5)
                    statement.R(entity.kcal, 6)
                    statement.R(entity.cost, 7)
                    statement.a(entity.duration.toLong(), 8)
                }
            }
        this.__deleteAdapterOfPresetEntity =
            object : gb1<PresetEntity>() {
                // Matches only on _id, so the other fields of the passed entity have no effect on
                // which row is removed.
                override fun createQuery(): String = "DELETE FROM `presets` WHERE `_id` = ?"

                override fun bind(statement: tz3, entity: PresetEntity) {
                    statement.a(entity.id, 1)
                }
            }
        this.__updateAdapterOfPresetEntity =
            object : gb1<PresetEntity>() {
                // UPDATE OR ABORT stops this statement and undoes its own changes if the new
                // values break a constraint, for example if _id is set to a value that another row
                // already holds.
                override fun createQuery(): String =
                    "UPDATE OR ABORT `presets` SET `_id` = ?,`icon_id` = ?,`name` = ?,`volume` = ?,`percent` = ?,`kcal` = ?,`cost` = ?,`duration` = ? WHERE `_id` = ?"

                // Nine parameters: positions 1 to 8 set every column, including _id itself, and
                // position 9 repeats entity.id for the WHERE clause, so the row is found and
                // rewritten under the same id. Reordering these calls would write values into the
                // wrong columns.
                override fun bind(statement: tz3, entity: PresetEntity) {
                    statement.a(entity.id, 1)
                    statement.a(entity.iconId.toLong(), 2)
                    statement.R(entity.name, 3)
                    statement.R(entity.volume, 4)
                    statement.R(entity.percent, 5)
                    statement.R(entity.kcal, 6)
                    statement.R(entity.cost, 7)
                    statement.a(entity.duration.toLong(), 8)
                    statement.a(entity.id, 9)
                }
            }
    }

    /**
     * The writes pass false, true as the two flags and the reads below pass true, false. Inside
     * the lambda, this is the enclosing PresetDao_Impl, which the companion helper needs in order
     * to reach the private adapter.
     */
    override suspend fun insert(preset: PresetEntity): Long =
        mu7.k0(
            __db,
            false,
            true,
        ) { __connection: lz3
            ->
            PresetDao_Impl.insertPresetInTransaction(this, preset, __connection)
        }

    override suspend fun update(preset: PresetEntity): Unit =
        mu7.k0(
            __db,
            false,
            true,
        ) { __connection: lz3
            ->
            PresetDao_Impl.updatePresetInTransaction(this, preset, __connection)
        }

    override suspend fun delete(preset: PresetEntity): Unit =
        mu7.k0(
            __db,
            false,
            true,
        ) { __connection: lz3
            ->
            PresetDao_Impl.deletePresetInTransaction(this, preset, __connection)
        }

    /**
     * Unlike delete, this needs neither an adapter nor an entity, so the instance is not passed
     * on.
     */
    override suspend fun deleteById(id: Long): Unit =
        mu7.k0(__db, false, true) { _connection: lz3 ->
            PresetDao_Impl.deletePresetByIdInTransaction(id, _connection)
        }

    /**
     * The only read that does not suspend: it gives zz1.w the table name presets together with the
     * query lambda, rather than running the query itself.
     */
    override fun getAllPresets(): sh1<List<PresetEntity>> =
        zz1.w(
            __db,
            arrayOf("presets"),
        ) { _connection: lz3 ->
            PresetDao_Impl.queryAllPresets(_connection)
        }

    override suspend fun getAllPresetsOnce(): List<PresetEntity> =
        mu7.k0(__db, true, false) { _connection: lz3 ->
            PresetDao_Impl.queryAllPresetsOnce(_connection)
        }

    /**
     * Yields null when no row has this _id.
     */
    override suspend fun getById(id: Long): PresetEntity? =
        mu7.k0(__db, true, false) { _connection: lz3 ->
            PresetDao_Impl.queryPresetById(id, _connection)
        }

    public companion object {
        /**
         * Always an empty list; every column here is bound and read as Long, Int or String.
         */
        public fun getRequiredConverters(): List<i72<*>> = emptyList()

        /**
         * Each ...InTransaction function just forwards its arguments to the matching ...Body
         * function; the extra layer adds no behaviour.
         */
        private fun insertPresetInTransaction(
            _this: PresetDao_Impl,
            entity: PresetEntity,
            connection: lz3,
        ): Long = insertPresetBody(_this, entity, connection)

        private fun updatePresetInTransaction(
            _this: PresetDao_Impl,
            entity: PresetEntity,
            connection: lz3,
        ) {
            updatePresetBody(_this, entity, connection)
        }

        private fun deletePresetInTransaction(
            _this: PresetDao_Impl,
            entity: PresetEntity,
            connection: lz3,
        ) {
            deletePresetBody(_this, entity, connection)
        }

        private fun deletePresetByIdInTransaction(
            entityId: Long,
            connection: lz3,
        ) {
            deletePresetByIdBody(entityId, connection)
        }

        private fun queryAllPresets(_connection: lz3): List<PresetEntity> =
            readAllPresets(_connection)

        private fun queryAllPresetsOnce(_connection: lz3): List<PresetEntity> =
            readAllPresetsOnce(_connection)

        private fun queryPresetById(
            id: Long,
            _connection: lz3,
        ): PresetEntity? = readPresetById(id, _connection)

        /**
         * The Long from insertAndReturnId is returned unchanged to insert().
         */
        private fun insertPresetBody(
            _this: PresetDao_Impl,
            entity: PresetEntity,
            connection: lz3,
        ): Long =
            _this.__insertAdapterOfPresetEntity
                .insertAndReturnId(
                    connection,
                    entity,
                )

        private fun updatePresetBody(
            _this: PresetDao_Impl,
            entity: PresetEntity,
            connection: lz3,
        ) {
            _this.__updateAdapterOfPresetEntity
                .handle(
                    connection,
                    entity,
                )
        }

        private fun deletePresetBody(
            _this: PresetDao_Impl,
            entity: PresetEntity,
            connection: lz3,
        ) {
            _this.__deleteAdapterOfPresetEntity
                .handle(
                    connection,
                    entity,
                )
        }

        /**
         * Prepares its own statement because no adapter takes a bare id. The id fills the single
         * placeholder at position 1, and the finally block closes the statement even if binding or
         * execution throws. With no matching row, the SQL deletes nothing and does not fail.
         */
        private fun deletePresetByIdBody(
            entityId: Long,
            connection: lz3,
        ) {
            val statement: tz3 = connection.l0("DELETE FROM presets WHERE _id = ?")
            try {
                var _argIndex: Int = 1
                statement.a(entityId, _argIndex)
                statement.f0()
            } finally {
                statement.close()
            }
        }

        /**
         * w12.B is called once per column name before the loop, and the resulting positions are
         * reused for every row. ORDER BY name ASC uses SQLite's default binary collation, so
         * "Wine" sorts before "beer" because uppercase letters come first. An empty table yields
         * an empty list, not null.
         */
        private fun readAllPresets(connection: lz3): List<PresetEntity> {
            val statement: tz3 =
                connection.l0("SELECT * FROM presets ORDER BY name ASC")
            try {
                val _columnIndexOfId: Int = w12.B(statement, "_id")
                val _columnIndexOfIconId: Int = w12.B(statement, "icon_id")
                val _columnIndexOfName: Int = w12.B(statement, "name")
                val _columnIndexOfVolume: Int = w12.B(statement, "volume")
                val _columnIndexOfPercent: Int = w12.B(statement, "percent")
                val _columnIndexOfKcal: Int = w12.B(statement, "kcal")
                val _columnIndexOfCost: Int = w12.B(statement, "cost")
                val _columnIndexOfDuration: Int = w12.B(statement, "duration")
                val _result: kotlin.collections.MutableList<PresetEntity> = mutableListOf<PresetEntity>()
                while (statement.f0()) {
                    val _item: PresetEntity
                    val _tmpId: Long
                    _tmpId = statement.getLong(_columnIndexOfId)
                    val _tmpIconId: Int
                    // icon_id is read as a Long and narrowed with toInt, which keeps only the low
                    // 32 bits; a stored 4294967297, for example, would come back as 1. duration
                    // below is handled the same way.
                    _tmpIconId = statement.getLong(_columnIndexOfIconId).toInt()
                    val _tmpName: String
                    _tmpName = statement.S(_columnIndexOfName)
                    val _tmpVolume: String
                    _tmpVolume = statement.S(_columnIndexOfVolume)
                    val _tmpPercent: String
                    _tmpPercent = statement.S(_columnIndexOfPercent)
                    val _tmpKcal: String
                    _tmpKcal = statement.S(_columnIndexOfKcal)
                    val _tmpCost: String
                    _tmpCost = statement.S(_columnIndexOfCost)
                    val _tmpDuration: Int
                    _tmpDuration = statement.getLong(_columnIndexOfDuration).toInt()
                    _item =
                        PresetEntity(
                            id = _tmpId,
                            iconId = _tmpIconId,
                            name = _tmpName,
                            volume = _tmpVolume,
                            percent = _tmpPercent,
                            kcal = _tmpKcal,
                            cost = _tmpCost,
                            duration = _tmpDuration,
                        )
                    _result.add(_item)
                }
                // A return inside try still runs the finally block, so the statement is closed
                // before the list reaches the caller.
                return _result
            } finally {
                statement.close()
            }
        }

        /**
         * Same SQL, column lookup and row mapping as readAllPresets, but reached from
         * getAllPresetsOnce; any change to the mapping has to be made in both.
         */
        private fun readAllPresetsOnce(connection: lz3): List<PresetEntity> {
            val statement: tz3 =
                connection.l0("SELECT * FROM presets ORDER BY name ASC")
            try {
                val _columnIndexOfId: Int = w12.B(statement, "_id")
                val _columnIndexOfIconId: Int = w12.B(statement, "icon_id")
                val _columnIndexOfName: Int = w12.B(statement, "name")
                val _columnIndexOfVolume: Int = w12.B(statement, "volume")
                val _columnIndexOfPercent: Int = w12.B(statement, "percent")
                val _columnIndexOfKcal: Int = w12.B(statement, "kcal")
                val _columnIndexOfCost: Int = w12.B(statement, "cost")
                val _columnIndexOfDuration: Int = w12.B(statement, "duration")
                val _result: MutableList<PresetEntity> = mutableListOf<PresetEntity>()
                while (statement.f0()) {
                    val _item: PresetEntity
                    val _tmpId: Long
                    _tmpId = statement.getLong(_columnIndexOfId)
                    val _tmpIconId: Int
                    _tmpIconId = statement.getLong(_columnIndexOfIconId).toInt()
                    val _tmpName: String
                    _tmpName = statement.S(_columnIndexOfName)
                    val _tmpVolume: String
                    _tmpVolume = statement.S(_columnIndexOfVolume)
                    val _tmpPercent: String
                    _tmpPercent = statement.S(_columnIndexOfPercent)
                    val _tmpKcal: String
                    _tmpKcal = statement.S(_columnIndexOfKcal)
                    val _tmpCost: String
                    _tmpCost = statement.S(_columnIndexOfCost)
                    val _tmpDuration: Int
                    _tmpDuration = statement.getLong(_columnIndexOfDuration).toInt()
                    _item =
                        PresetEntity(
                            id = _tmpId,
                            iconId = _tmpIconId,
                            name = _tmpName,
                            volume = _tmpVolume,
                            percent = _tmpPercent,
                            kcal = _tmpKcal,
                            cost = _tmpCost,
                            duration = _tmpDuration,
                        )
                    _result.add(_item)
                }
                return _result
            } finally {
                statement.close()
            }
        }

        private fun readPresetById(
            id: Long,
            connection: lz3,
        ): PresetEntity? {
            val statement: tz3 =
                connection.l0("SELECT * FROM presets WHERE _id = ?")
            try {
                var _argIndex: Int = 1
                // The id is bound before the column lookups and before any row is read.
                statement.a(id, _argIndex)
                val _columnIndexOfId: Int = w12.B(statement, "_id")
                val _columnIndexOfIconId: Int = w12.B(statement, "icon_id")
                val _columnIndexOfName: Int = w12.B(statement, "name")
                val _columnIndexOfVolume: Int = w12.B(statement, "volume")
                val _columnIndexOfPercent: Int = w12.B(statement, "percent")
                val _columnIndexOfKcal: Int = w12.B(statement, "kcal")
                val _columnIndexOfCost: Int = w12.B(statement, "cost")
                val _columnIndexOfDuration: Int = w12.B(statement, "duration")
                val _result: PresetEntity?
                if (statement.f0()) {
                    val _tmpId: Long
                    _tmpId = statement.getLong(_columnIndexOfId)
                    val _tmpIconId: Int
                    _tmpIconId = statement.getLong(_columnIndexOfIconId).toInt()
                    val _tmpName: String
                    _tmpName = statement.S(_columnIndexOfName)
                    val _tmpVolume: String
                    _tmpVolume = statement.S(_columnIndexOfVolume)
                    val _tmpPercent: String
                    _tmpPercent = statement.S(_columnIndexOfPercent)
                    val _tmpKcal: String
                    _tmpKcal = statement.S(_columnIndexOfKcal)
                    val _tmpCost: String
                    _tmpCost = statement.S(_columnIndexOfCost)
                    val _tmpDuration: Int
                    _tmpDuration = statement.getLong(_columnIndexOfDuration).toInt()
                    _result =
                        PresetEntity(
                            id = _tmpId,
                            iconId = _tmpIconId,
                            name = _tmpName,
                            volume = _tmpVolume,
                            percent = _tmpPercent,
                            kcal = _tmpKcal,
                            cost = _tmpCost,
                            duration = _tmpDuration,
                        )
                } else {
                    _result = null
                }
                return _result
            } finally {
                statement.close()
            }
        }
    }
}
