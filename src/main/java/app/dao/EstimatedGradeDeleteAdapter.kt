package app.dao

import f6.c_2
import m6.d_2
import models.entities.EstimatedGrade

@Suppress(names = ["UNCHECKED_CAST", "DEPRECATION"])
public class EstimatedGradeDeleteAdapter() : c_2<EstimatedGrade>() {
  protected override fun b(): String = "DELETE FROM `estimated_grade` WHERE `id` = ?"

  /**
   * Only gradeId is read, so other stale fields never change which row is deleted.
   */
  protected override fun a(statement: d_2, entity: EstimatedGrade) {
    statement.t(1, entity.gradeId.toLong())
  }
}
