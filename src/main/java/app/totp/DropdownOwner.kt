package app.totp

/** Owner of a dropdown field: [target] is the DropdownMenuState of its end icon. */
class DropdownOwner(@JvmField val target: Any?)
