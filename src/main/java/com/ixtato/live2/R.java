package com.ixtato.live2;

public final class R {
    public static final class anim {
        public static final int alpha_in=0x7f040000;
        public static final int alpha_out=0x7f040001;
        public static final int fade_in=0x7f040002;
        public static final int fade_out=0x7f040003;
        public static final int rotate=0x7f040004;
        public static final int scale=0x7f040005;
        public static final int translate=0x7f040006;
    }
    public static final class attr {
        public static final int backgroundColor=0x7f010001;
        public static final int isGoneWithoutAd=0x7f010005;
        public static final int keywords=0x7f010003;
        public static final int refreshInterval=0x7f010004;
        public static final int testing=0x7f010000;
        public static final int textColor=0x7f010002;
    }
    public static final class color {
        public static final int background=0x7f060000;
        public static final int control_back=0x7f060001;
        public static final int dialog_back=0x7f060002;
        public static final int listview_back=0x7f060003;
    }
    public static final class drawable {
        public static final int back=0x7f020000;
        public static final int backward=0x7f020001;
        public static final int change=0x7f020002;
        public static final int contanct=0x7f020003;
        public static final int control_background=0x7f020004;
        public static final int control_bg=0x7f020005;
        public static final int control_bg_m=0x7f020006;
        public static final int control_bottom=0x7f020007;
        public static final int del=0x7f020008;
        public static final int down=0x7f020009;
        public static final int exit=0x7f02000a;
        public static final int forward=0x7f02000b;
        public static final int full=0x7f02000c;
        public static final int header=0x7f02000d;
        public static final int home=0x7f02000e;
        public static final int ic_launcher=0x7f02000f;
        public static final int icon=0x7f020010;
        public static final int left=0x7f020011;
        public static final int line=0x7f020012;
        public static final int list_select_bg=0x7f020013;
        public static final int list_split=0x7f020014;
        public static final int loading=0x7f020015;
        public static final int middle_bg=0x7f020016;
        public static final int more=0x7f020017;
        public static final int normal=0x7f020018;
        public static final int pause=0x7f020019;
        public static final int photo_ok=0x7f02001a;
        public static final int photo_press=0x7f02001b;
        public static final int play=0x7f02001c;
        public static final int publish=0x7f02001d;
        public static final int ref=0x7f02001e;
        public static final int right=0x7f02001f;
        public static final int seekbar_btn=0x7f020020;
        public static final int seekbar_style=0x7f020021;
        public static final int seekbar_thumb=0x7f020022;
        public static final int seekbg=0x7f020023;
        public static final int slid_bg=0x7f020024;
        public static final int slid_btn=0x7f020025;
        public static final int slid_down=0x7f020026;
        public static final int slid_up=0x7f020027;
        public static final int sounddisable=0x7f020028;
        public static final int soundenable=0x7f020029;
        public static final int splash2=0x7f02002a;
        public static final int splash_pad=0x7f02002b;
        public static final int splash_phone=0x7f02002c;
        public static final int splash_phone2=0x7f02002d;
        public static final int tab_one_normal=0x7f02002e;
        public static final int tab_two_highlight=0x7f02002f;
        public static final int traffic_bg=0x7f020030;
        public static final int up=0x7f020031;
        public static final int volumebar_btn=0x7f020032;
        public static final int volumebar_style=0x7f020033;
        public static final int volumebar_thumb=0x7f020034;
    }
    public static final class id {
        public static final int ChannelItemLayout=0x7f090004;
        public static final int Down=0x7f090021;
        public static final int DownTotal=0x7f090022;
        public static final int ItemId=0x7f090007;
        public static final int ItemImage=0x7f090005;
        public static final int ItemName=0x7f090006;
        public static final int LineView=0x7f09001f;
        public static final int NumView=0x7f090020;
        public static final int RelativeLayout01=0x7f09001c;
        public static final int TrafficView=0x7f09001e;
        public static final int Up=0x7f090023;
        public static final int UpTotal=0x7f090024;
        public static final int back=0x7f090014;
        public static final int bufferProgress=0x7f090001;
        public static final int bufferText=0x7f090003;
        public static final int button_left=0x7f09000e;
        public static final int button_play_pause=0x7f09000f;
        public static final int button_right=0x7f090010;
        public static final int cancel=0x7f090000;
        public static final int channel=0x7f090029;
        public static final int content=0x7f09000b;
        public static final int contentBody=0x7f090028;
        public static final int controlBar=0x7f09002a;
        public static final int control_bar=0x7f09000d;
        public static final int current_action=0x7f09001b;
        public static final int duration=0x7f090018;
        public static final int full=0x7f090019;
        public static final int fullscreen_loading_indicator=0x7f09001a;
        public static final int handle=0x7f09000a;
        public static final int has_played=0x7f090016;
        public static final int item_image=0x7f09001d;
        public static final int layout_root=0x7f09002b;
        public static final int list=0x7f090013;
        public static final int listText=0x7f090025;
        public static final int loadProgress=0x7f090030;
        public static final int main=0x7f09002e;
        public static final int mask=0x7f090026;
        public static final int mask_img=0x7f090027;
        public static final int mygridview=0x7f09002c;
        public static final int seekbar=0x7f090017;
        public static final int slid=0x7f090008;
        public static final int slidingDrawer=0x7f090009;
        public static final int splash_img=0x7f09002f;
        public static final int startError=0x7f090031;
        public static final int trafficText=0x7f090002;
        public static final int urlList=0x7f09000c;
        public static final int url_input=0x7f090012;
        public static final int version=0x7f090032;
        public static final int volumebar=0x7f090011;
        public static final int vod_title=0x7f090015;
        public static final int vv=0x7f09002d;
    }
    public static final class layout {
        public static final int about=0x7f030000;
        public static final int buffer=0x7f030001;
        public static final int channel_item=0x7f030002;
        public static final int controler=0x7f030003;
        public static final int dialog=0x7f030004;
        public static final int extral=0x7f030005;
        public static final int fullscreen_loading_indicator=0x7f030006;
        public static final int grid_item=0x7f030007;
        public static final int intro=0x7f030008;
        public static final int list=0x7f030009;
        public static final int main=0x7f03000a;
        public static final int player=0x7f03000b;
        public static final int splash=0x7f03000c;
    }
    public static final class raw {
        public static final int channel=0x7f050000;
    }
    public static final class string {
        public static final int app_name=0x7f070001;
        public static final int exit=0x7f070006;
        public static final int hello=0x7f070000;
        public static final int home=0x7f070002;
        public static final int left=0x7f070004;
        public static final int loading=0x7f070014;
        public static final int net_3G=0x7f07000c;
        public static final int net_3G_title=0x7f07000a;
        public static final int net_error=0x7f07000b;
        public static final int net_error_title=0x7f070009;
        public static final int ref=0x7f070003;
        public static final int right=0x7f070005;
        public static final int sdcard_error=0x7f070008;
        public static final int sdcard_error_title=0x7f070007;
        public static final int start=0x7f07000e;
        public static final int start_error=0x7f07000f;
        public static final int sure_exit_app=0x7f070010;
        public static final int sure_exit_play=0x7f070011;
        public static final int text_cancel=0x7f070013;
        public static final int text_config=0x7f07000d;
        public static final int text_ok=0x7f070012;
    }
    public static final class style {
        public static final int popupwindow_anim_style=0x7f080003;
        public static final int scalePreview=0x7f080002;
        public static final int transActivity=0x7f080001;
        public static final int transDialog=0x7f080000;
    }
    public static final class styleable {
        public static final int[] com_admob_android_ads_AdView={
            0x7f010000, 0x7f010001, 0x7f010002, 0x7f010003,
            0x7f010004, 0x7f010005
        };
        public static final int com_admob_android_ads_AdView_backgroundColor=1;
        public static final int com_admob_android_ads_AdView_isGoneWithoutAd=5;
        public static final int com_admob_android_ads_AdView_keywords=3;
        public static final int com_admob_android_ads_AdView_refreshInterval=4;
        public static final int com_admob_android_ads_AdView_testing=0;
        public static final int com_admob_android_ads_AdView_textColor=2;
    }
}
