package app.sessions

/** The installation id and auth token, each empty when it could not be read. */
class InstallationInfo(@JvmField val id: String, @JvmField val token: String)
