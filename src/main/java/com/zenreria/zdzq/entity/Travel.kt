/*
 * A LitePal travel row; ArticleActivity shows it without its tag.
 */
package com.zenreria.zdzq.entity

import org.litepal.crud.LitePalSupport

class Travel(var title: String = "", var content: String = "", var image: String = "", var tag: String = "") : LitePalSupport()
