package eventstore

/** Where events wait until they are uploaded. */
interface EventStorage
