package ixberen

/**
 * A user's counts in one hall, taken from their events there (GET api/v01/user-action).
 */
data class UserInfoState(
    val finishesCount: Int,
    val createTopCount: Int,
    val updateTopCount: Int,
    val createTopCommentCount: Int,
    val createHallSectorsCount: Int,
) {
    /** The finishes that "remove all finishes" takes away. */
    val removableFinishesCount: Int get() = finishesCount

    /** Whether "remove all actions" has anything to take back: tops, top edits, comments, sectors. */
    val hasActions: Boolean
        get() = createTopCount + updateTopCount + createTopCommentCount + createHallSectorsCount > 0
}
