/*
 * Binds a LoggedDayEntity to the three parameters of an INSERT OR REPLACE into logged_days: date
 * first, bac second, comment third. A null comment takes a different call.
 */
package com.braritec.alcdroid.data.db.dao

import com.braritec.alcdroid.data.db.entity.LoggedDayEntity
import unnamed.hb1
import unnamed.tz3

class LoggedDayInsertAdapter : hb1<LoggedDayEntity>() {
    override fun bind(statement: tz3, entity: LoggedDayEntity) {
        statement.a(entity.date, 1)
        statement.c(entity.bac, 2)
        val _tmpComment = entity.comment
        if (_tmpComment == null) {
            statement.t(3)
        } else {
            statement.R(_tmpComment, 3)
        }
    }

    override fun createQuery(): String = "INSERT OR REPLACE INTO `logged_days` (`date`,`bac`,`comment`) VALUES (?,?,?)"
}
