package com.lib.pulltorefreshview;

public final class R {

    public static final class id {
        public static final int head_view = 0x7f0a0173;
        public static final int xlistview_header_content = 0x7f0a01e6;
        public static final int xlistview_header_text = 0x7f0a01e7;
        public static final int xlistview_header_hint_textview = 0x7f0a01e8;
        public static final int xlistview_header_time = 0x7f0a01e9;
        public static final int xlistview_header_arrow = 0x7f0a01ea;
        public static final int xlistview_header_progressbar = 0x7f0a01eb;
        public static final int xlistview_footer_content = 0x7f0a01e3;
        public static final int xlistview_footer_progressbar = 0x7f0a01e4;
        public static final int xlistview_footer_hint_textview = 0x7f0a01e5;
        public static final int loadmore_view = 0x7f0a0169;
        public static final int loadstate_iv = 0x7f0a016d;
        public static final int loadstate_tv = 0x7f0a016c;
        public static final int loading_icon = 0x7f0a016b;
        public static final int pullup_icon = 0x7f0a016a;

        public static final int pull_icon = 0x7f0a0174;
        public static final int state_tv = 0x7f0a0176;
        public static final int state_iv = 0x7f0a0177;
        public static final int refreshing_icon = 0x7f0a0175;
    }

    public static final class layout {
        public static final int refresh_head = 0x7f030052;
        public static final int load_more = 0x7f03004f;
        public static final int xlistview_header = 0x7f030077;
        public static final int xlistview_footer = 0x7f030076;
    }

    public static final class drawable {
        public static final int ic_launcher = 0x7f02006b;
        public static final int refresh_succeed = 0x7f0200bd;
        public static final int refresh_failed = 0x7f0200bc;
        public static final int load_succeed = 0x7f0200b1;
        public static final int load_failed = 0x7f0200b0;
        public static final int refreshing = 0x7f0200be;
        public static final int pull_icon_big = 0x7f0200b7;
        public static final int loading = 0x7f0200b2;
        public static final int pullup_icon_big = 0x7f0200b8;

        public static final int xlistview_arrow = 0x7f020113;
    }

    public static final class anim {
        public static final int rotating = 0x7f040001;
        public static final int reverse_anim = 0x7f040000;
    }


    public static final class string {
        public static final int app_name = 0x7f080010;
        public static final int head = 0x7f080020;
        public static final int refresh_succeed = 0x7f080056;
        public static final int refresh_fail = 0x7f080055;
        public static final int refreshing = 0x7f080057;
        public static final int loading = 0x7f08002b;
        public static final int load_succeed = 0x7f08002a;
        public static final int load_fail = 0x7f080029;
        public static final int pull_to_refresh = 0x7f080052;
        public static final int release_to_refresh = 0x7f080059;
        public static final int pullup_to_load = 0x7f080053;
        public static final int release_to_load = 0x7f080058;
        public static final int  xlistview_footer_hint_normal = 0x7f08008e;

        public static final int xlistview_footer_hint_ready = 0x7f08008f;
        public static final int xlistview_header_hint_loading = 0x7f080090;
        public static final int xlistview_header_hint_normal = 0x7f080091;
        public static final int xlistview_header_hint_ready = 0x7f080092;
        public static final int xlistview_header_last_time = 0x7f080093;

    }

    public static final class color {
        public static final int white = 0x7f060011;
        public static final int light_blue = 0x7f060007;
        public static final int gray = 0x7f060005;
        public static final int black = 0x7f060001;
    }

    public static final class dimen {
        public static final int activity_horizontal_margin = 0x7f070000;
        public static final int activity_vertical_margin = 0x7f070001;

    }

}
