package fragments

/** A screen that can show the cloud-backup notice (MainActivity shows it once when opened after a backup). */
interface BackupHost
