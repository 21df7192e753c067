/*
 * Declares an empty class that holds no fields or behaviour.
 */
package options

class FetchOptions
