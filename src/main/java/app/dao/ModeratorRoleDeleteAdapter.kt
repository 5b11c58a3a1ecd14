/*
 * Deletes a ModeratorRole's row from moderator_role by binding only its id, so other field values
 * never affect which row goes. An id with no row deletes nothing.
 */
package app.dao

import androidx.room.EntityDeleteOrUpdateAdapter
import androidx.sqlite.SQLiteStatement
import models.entities.ModeratorRole

@Suppress(names = ["UNCHECKED_CAST", "DEPRECATION"])
public class ModeratorRoleDeleteAdapter() : EntityDeleteOrUpdateAdapter<ModeratorRole>() {
  protected override fun createQuery(): String = "DELETE FROM `moderator_role` WHERE `id` = ?"

  protected override fun bind(statement: SQLiteStatement, entity: ModeratorRole) {
    statement.bindLong(1, entity.id.toLong())
  }
}
