package datastore.internal

import app.callback.Action
import app.callback.ActionCallback

/** An [ActionCallback] that runs [action] (the dialog's "dismiss" action). */
class ActionCallbackImpl(private val action: Action) : ActionCallback {
    override fun invoke(): Any? = action.invoke()
}
