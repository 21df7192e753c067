package app.account.handlers

/**
 * The injector that Hilt's fragment component implements for AnimatedFragment, which has no
 * injected fields.
 */
interface AnimatedFragmentInjector
