/*
 * Declares an empty interface with no members to implement.
 */
package premium

interface BackupDialogDefaults
