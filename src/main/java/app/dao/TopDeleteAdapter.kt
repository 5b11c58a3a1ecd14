/*
 * Deletes the top row whose id matches the entity. No other field of the entity affects which row
 * is removed.
 */
package app.dao

import androidx.room.EntityDeleteOrUpdateAdapter
import androidx.sqlite.SQLiteStatement
import models.entities.Top

class TopDeleteAdapter internal constructor() : EntityDeleteOrUpdateAdapter<Top>() {
    override fun createQuery(): String {
        return "DELETE FROM `top` WHERE `id` = ?"
    }

    override fun bind(statement: SQLiteStatement, entity: Top) {
        statement.bindLong(1, entity.id.toLong())
    }
}
