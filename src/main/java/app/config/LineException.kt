/*
 * Plain Exception subclass that carries a message and adds no behaviour.
 */
package app.config

class LineException(message: String) : Exception(message)
