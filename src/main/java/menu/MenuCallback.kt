/*
 * Declares an interface that is told of session changes and asked whether a MenuModel is
 * supported.
 */
package menu

interface MenuCallback {
    fun onSessionChanged(sessionInfo: MenuModel, subscribed: Boolean)

    fun isSupported(m: MenuModel?): Boolean
}
