/*
 * Pairs a category label with an image URL and supplies a fixed set of five such pairs.
 */
package com.zenreria.zdzq.entity

data class Tab2Entity(var type : String,var imageUrl: String) {

    companion object {
        /**
         * The getter builds a new mutable list on each read, so changes one caller makes to it are
         * not seen on the next read of data.
         */
        val data: MutableList<Tab2Entity>
            get() = mutableListOf(
                Tab2Entity("名著类", "https://img2.baidu.com/it/u=1613726035,4082374684&fm=253&fmt=auto&app=120&f=JPEG?w=800&h=1422"),
                Tab2Entity("散文类", "https://img1.baidu.com/it/u=1490573090,3610120690&fm=253&fmt=auto&app=120&f=JPEG?w=800&h=1422"),
                Tab2Entity("科幻类", "https://img1.baidu.com/it/u=1109847436,3789875933&fm=253&fmt=auto&app=138&f=JPEG?w=500&h=889"),
                Tab2Entity("耽美类", "https://img1.baidu.com/it/u=2462789324,2941633437&fm=253&fmt=auto&app=120&f=JPEG?w=1422&h=800"),
                Tab2Entity("青春类","https://img2.baidu.com/it/u=1922188863,462479352&fm=253&fmt=auto&app=120&f=JPEG?w=800&h=1422")
            )
    }
}
