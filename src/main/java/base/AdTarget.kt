package base

/** A screen that can host a full-screen ad; its AdCallback drops the screen's ad once it is dismissed. */
interface AdTarget
