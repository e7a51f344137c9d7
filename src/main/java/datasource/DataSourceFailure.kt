/*
 * Declares an IOException with an integer reason; the tests expect reason 2008 not to be retried.
 */
package datasource

class DataSourceFailure(val reason: Int) : java.io.IOException()
