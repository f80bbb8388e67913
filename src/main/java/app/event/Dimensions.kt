/*
 * Immutable pair of integer width and height values.
 */
package app.event

class Dimensions(val width: Int, val height: Int)
