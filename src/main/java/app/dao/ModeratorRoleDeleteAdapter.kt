package app.dao

import f6.c_2
import m6.d_2
import models.entities.ModeratorRole

@Suppress(names = ["UNCHECKED_CAST", "DEPRECATION"])
public class ModeratorRoleDeleteAdapter() : c_2<ModeratorRole>() {
  protected override fun b(): String = "DELETE FROM `moderator_role` WHERE `id` = ?"

  /**
   * Only id is used, so other field values never affect which row is deleted.
   */
  protected override fun a(statement: d_2, entity: ModeratorRole) {
    statement.t(1, entity.id.toLong())
  }
}
