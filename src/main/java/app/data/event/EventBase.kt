package app.data.event

/** An event to be sent by the transport: its payload, how urgent it is, and the product it is for. */
abstract class EventBase
