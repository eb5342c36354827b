package com.example.yunzhanjun.mopenlibs_baidupush;

public final class R {
    public static final class drawable {
        public static final int bpush_gray_logo = 0x7f020019;
        public static final int bpush_list_item_bg = 0x7f02001a;
        public static final int bpush_message_prompt = 0x7f02001b;
        public static final int bpush_return_btn = 0x7f02001c;
        public static final int bpush_top_bg = 0x7f02001d;
        public static final int ic_launcher = 0x7f02006b;
        public static final int simple_notification_icon = 0x7f0200ef;
    }
    public static final class id {
        public static final int notification_icon = 0x7f0a016f;
        public static final int notification_text = 0x7f0a0171;
        public static final int notification_time = 0x7f0a0172;
        public static final int notification_title = 0x7f0a0170;
        public static final int bpush_download_icon = 0x7f0a0000;
        public static final int bpush_progress_percent = 0x7f0a0001;
        public static final int bpush_progress_title = 0x7f0a0002;
        public static final int bpush_progress_text = 0x7f0a0003;
        public static final int bpush_download_progress = 0x7f0a0004;
        public static final int bpush_media_list_return_btn = 0x7f0a0005;
        public static final int bpush_media_none_layout = 0x7f0a0006;
        public static final int bpush_type_listview = 0x7f0a0007;
        public static final int bpush_media_list_img = 0x7f0a0008;
        public static final int bpush_media_list_title = 0x7f0a0009;
        public static final int bpush_media_list_from_text = 0x7f0a000a;
        public static final int bpush_media_list_time_text = 0x7f0a000b;
    }
    public static final class string {
        public static final int app_name = 0x7f080010;
    }
    public static final class layout {
        public static final int bpush_download_progress = 0x7f030001;
        public static final int bpush_media_list = 0x7f030002;
        public static final int bpush_media_list_item = 0x7f030003;
        public static final int notification_custom_builder = 0x7f030051;
    }
}
