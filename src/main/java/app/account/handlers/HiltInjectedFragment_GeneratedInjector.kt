package app.account.handlers

/**
 * The injector that Hilt's fragment component implements for HiltInjectedFragment, which has no
 * injected fields.
 */
interface HiltInjectedFragment_GeneratedInjector
