/*
 * Sort orders for tops: newest first, most finishes, grade either way, or author.
 */
package ru.welbezo.domain.entity

enum class TopFilterSort {
    DATE_DESC, FINISHES_DESC, GRADE_ASC, GRADE_DESC, AUTHOR_ASC
}
