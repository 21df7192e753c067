package app.sessions

/** The session id source that Firebase's component container provides. */
class SessionIdGenerator
