/*
 * Declares no members; only the type itself is there.
 */
package feature.voice

interface VoiceSettingsApi
