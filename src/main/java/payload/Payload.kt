package payload

/** A message body handed to a mapper. */
class Payload

/** The header that goes before a payload. */
class PayloadHeader
