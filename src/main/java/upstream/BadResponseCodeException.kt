/*
 * Declares an IOException with a response code, a separate class from the datasource exception of
 * the same name.
 */
package upstream

class BadResponseCodeException(val responseCode: Int) : java.io.IOException()
