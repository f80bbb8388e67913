/*
 * Declares no members, so it is only a type to refer to.
 */
package feature.settings

interface SettingsApi
