/*
 * Declares an IOException with no fields, a separate class from the datasource exception of the
 * same name.
 */
package upstream

class CleartextBlockedException : java.io.IOException()
