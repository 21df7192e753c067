package app.account.handlers

/**
 * The injector that Hilt's fragment component implements for InjectableFragment's screen
 * (QRScannerScreen); the screen has no injected fields, so it declares nothing.
 */
interface ScreenComponent
