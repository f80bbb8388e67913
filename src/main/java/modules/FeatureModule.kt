/*
 * Holds only the id it is built with and nothing else.
 */
package modules

class FeatureModule(val id: Int)
