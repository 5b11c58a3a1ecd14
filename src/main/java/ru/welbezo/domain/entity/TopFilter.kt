/*
 * Filter settings for tops: a grade range, whether to hide finishes, and a sort order.
 */
package ru.welbezo.domain.entity

data class TopFilter(
    val minGrade: Int,
    val maxGrade: Int,
    val hideFinishes: Boolean,
    val sort: TopFilterSort
)
