package app.totp

/**
 * MyFirebaseMessagingService's injector (Hilt's MyFirebaseMessagingService_GeneratedInjector): the
 * service component implements it; nothing is injected into the service.
 */
interface MessagingEntryPoint
