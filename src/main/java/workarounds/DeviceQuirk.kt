/*
 * Declares a marker interface with no members; the factory's QuirkRegistry must hold one.
 */
package workarounds

interface DeviceQuirk
