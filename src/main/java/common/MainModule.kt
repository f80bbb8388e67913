/*
 * Declares MainModule, which has no members, so its instances hold nothing.
 */
package common

class MainModule
