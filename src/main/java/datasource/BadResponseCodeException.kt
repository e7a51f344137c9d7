/*
 * Declares an IOException that carries the response code that failed a datasource load.
 */
package datasource

class BadResponseCodeException(val responseCode: Int) : java.io.IOException()
