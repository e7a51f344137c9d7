/*
 * Declares a marker interface with no members, passed to MenuCallback methods.
 */
package menu

interface MenuModel
