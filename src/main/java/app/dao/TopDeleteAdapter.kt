package app.dao

import f6.c_2
import m6.d_2
import models.entities.Top

class TopDeleteAdapter internal constructor() : c_2<Top>() {
    override fun b(): String {
        return "DELETE FROM `top` WHERE `id` = ?"
    }

    /**
     * Deletes by id alone; the entity's other fields are ignored.
     */
    override fun a(statement: d_2, entity: Top) {
        statement.t(1, entity.id.toLong())
    }
}
