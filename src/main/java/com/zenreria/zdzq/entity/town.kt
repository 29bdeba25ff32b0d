/*
 * One picture for TownHorizontalAdapter; equality compares the image only.
 */
package com.zenreria.zdzq.entity

data class town(var image: String)
