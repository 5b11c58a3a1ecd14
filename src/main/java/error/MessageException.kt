/*
 * Carries a message only, extending Throwable directly rather than Exception.
 */
package error

class MessageException(message: String) : Throwable(message)
