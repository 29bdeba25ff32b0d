/*
 * A LitePal row for a guide: title, HTML content, picture.
 */
package com.zenreria.zdzq.entity

import org.litepal.crud.LitePalSupport

class Article(var title: String = "", var content: String = "", var image: String = "") : LitePalSupport()
