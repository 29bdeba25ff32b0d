/*
 * A titled picture that NewsAdapter rows show and report on tap.
 */
package com.zenreria.zdzq.entity

data class citylandscape(var title: String, var image: String)
