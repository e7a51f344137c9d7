/*
 * Declares a marker interface with no members, passed to OutputTarget.setOutputListener.
 */
package extraction

interface SeekTable
