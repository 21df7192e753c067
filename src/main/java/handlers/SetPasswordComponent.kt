package handlers

/** Hilt's injector of SetPasswordFragment: the fragment component implements it (nothing is injected). */
interface SetPasswordComponent
