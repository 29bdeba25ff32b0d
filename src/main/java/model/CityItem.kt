/*
 * A city's name and picture address, as CityAdapter rows show them.
 */
package model

data class CityItem(val name: String, val imageUrl: String)
