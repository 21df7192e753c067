package requests

/** A request that is waiting to be sent. */
class PendingRequest
