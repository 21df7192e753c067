package app.callback

/** A dialog button's action (delete, log out, replace, keep, dismiss): a callback of no value. */
fun interface ActionCallback : Action
