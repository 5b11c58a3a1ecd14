/*
 * Deletes the `draft_top` row whose id matches the entity; only id is bound, so no other field is
 * compared.
 */
package app.dao

import androidx.room.EntityDeleteOrUpdateAdapter
import androidx.sqlite.SQLiteStatement
import models.entities.ValreRa

public class ValreRaDeleteAdapter : EntityDeleteOrUpdateAdapter<ValreRa>() {
    protected override fun createQuery(): String = "DELETE FROM `draft_top` WHERE `id` = ?"

    protected override fun bind(statement: SQLiteStatement, entity: ValreRa) {
        statement.bindLong(1, entity.id)
    }
}
