/*
 * Declares an IOException with no fields, which the load retry policy is expected not to retry.
 */
package media

class MalformedMediaException : java.io.IOException()
