/*
 * Declares an IOException with no fields, which the load retry policy is expected not to retry.
 */
package datasource

class CleartextBlockedException : java.io.IOException()
