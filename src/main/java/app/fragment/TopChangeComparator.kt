/*
 * Orders groups of top changes by the creation time of each group's first entry.
 */
package app.fragment

import models.entities.TopChange

class TopChangeComparator :
    Comparator<List<TopChange>> {
    /**
     * first() throws on an empty list, so every group must hold at least one change.
     */
    override fun compare(left: List<TopChange>, right: List<TopChange>): Int =
        compareValues(left.first().createTime, right.first().createTime)
}
