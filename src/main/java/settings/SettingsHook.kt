/*
 * Declares an empty marker interface for settings types.
 */
package settings

interface SettingsHook
