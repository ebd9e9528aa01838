/*
 * Declares PlaceholderHandler, a class with no members, parameters or behavior.
 */
package app.account.handler

class PlaceholderHandler
