/*
 * A tab's id, which TabAdapter reports on tap, and its label.
 */
package model

data class TabItem(val id: Int, val title: String)
