package app.dao

import androidx.room.EntityDeleteOrUpdateAdapter
import androidx.sqlite.SQLiteStatement
import models.entities.EstimatedGrade

@Suppress(names = ["UNCHECKED_CAST", "DEPRECATION"])
public class EstimatedGradeDeleteAdapter() : EntityDeleteOrUpdateAdapter<EstimatedGrade>() {
  protected override fun createQuery(): String = "DELETE FROM `estimated_grade` WHERE `id` = ?"

  /**
   * Only id is read, so other stale fields never change which row is deleted.
   */
  protected override fun bind(statement: SQLiteStatement, entity: EstimatedGrade) {
    statement.bindLong(1, entity.id.toLong())
  }
}
