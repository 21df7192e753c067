package handlers

/** Hilt's injector of BackupFragment: the fragment component implements it (nothing is injected). */
interface BackupComponent
