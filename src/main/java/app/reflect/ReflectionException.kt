/*
 * Exception type that wraps an IllegalAccessException as its cause.
 */
package app.reflect

class ReflectionException(cause: IllegalAccessException) : Exception(cause)
