package kale.adapter;

public final class R {

    public static final class id {

        public static final int item_type;
        public static final int tag_item;

        static {
            item_type = 0x7f0e0019;
            tag_item = 0x7f0e005a;
        }
    }
}
