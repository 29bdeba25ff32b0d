/*
 * A LitePal book row; its type picks which list shows it.
 */
package com.zenreria.zdzq.entity

import org.litepal.crud.LitePalSupport

class XSModel(var name: String = "", var content: String = "", var image: String = "", var type: String = "") : LitePalSupport()
