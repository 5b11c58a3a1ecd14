/*
 * Unchecked exception for internal library errors, with a default message asking for a report.
 */
package arrow.fx.coroutines

public class ArrowInternalException(
  override val message: String = "Arrow-kt internal error. Please let us know and create a ticket at https://github.com/arrow-kt/arrow/issues/new/choose"
) : RuntimeException(message)
