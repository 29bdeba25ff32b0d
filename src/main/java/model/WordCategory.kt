/*
 * A category's tag, whether to show it, and its English and Chinese titles.
 */
package model

data class WordCategory(val tag: String, val showTag: Boolean, val titleEn: String, val titleCn: String)
