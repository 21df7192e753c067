package app.installations

/** The installation service of an app: its installation id and auth token. */
interface InstallationsApi
