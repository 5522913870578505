package com.brabelia;

public final class R {
    public static final class attr {
    }
    public static final class drawable {
        public static final int back=0x7f020000;
        public static final int backnew=0x7f020001;
        public static final int beready=0x7f020002;
        public static final int camera=0x7f020003;
        public static final int chasma=0x7f020004;
        public static final int clickagin=0x7f020005;
        public static final int create=0x7f020006;
        public static final int dark=0x7f020007;
        public static final int face_oblong=0x7f020008;
        public static final int face_oval=0x7f020009;
        public static final int face_round=0x7f02000a;
        public static final int face_square=0x7f02000b;
        public static final int face_triangular=0x7f02000c;
        public static final int finalcopy=0x7f02000d;
        public static final int finalcopy1=0x7f02000e;
        public static final int finalcopy2=0x7f02000f;
        public static final int home=0x7f020010;
        public static final int ic_launcher=0x7f020011;
        public static final int icon=0x7f020012;
        public static final int much=0x7f020013;
        public static final int next=0x7f020014;
        public static final int share=0x7f020015;
        public static final int singcrop=0x7f020016;
        public static final int singcrop2=0x7f020017;
        public static final int singcrop3=0x7f020018;
        public static final int brabelia=0x7f020019;
        public static final int singhamthree=0x7f02001a;
        public static final int singhamtwo=0x7f02001b;
        public static final int strip=0x7f02001c;
        public static final int takepic=0x7f02001d;
        public static final int temp_image=0x7f02001e;
    }
    public static final class id {
        public static final int back=0x7f07000e;
        public static final int btnCapture=0x7f070016;
        public static final int button1=0x7f070000;
        public static final int button2=0x7f070001;
        public static final int button3=0x7f070002;
        public static final int button4=0x7f070003;
        public static final int cambutton=0x7f070006;
        public static final int cameraSurfaceView=0x7f070013;
        public static final int cp_face_template=0x7f070005;
        public static final int cp_img=0x7f070004;
        public static final int ft_face_template_image=0x7f070017;
        public static final int ft_face_template_label=0x7f070018;
        public static final int image1=0x7f070011;
        public static final int imageView1=0x7f07000a;
        public static final int imageView2=0x7f070007;
        public static final int imageView3=0x7f07000b;
        public static final int imageView4=0x7f07000c;
        public static final int imageview1=0x7f07000f;
        public static final int imageview2=0x7f070010;
        public static final int imgVampire=0x7f070014;
        public static final int imgVampire1=0x7f070015;
        public static final int menu_settings=0x7f07001b;
        public static final int openurl=0x7f070008;
        public static final int screen=0x7f07000d;
        public static final int select_list=0x7f07001a;
        public static final int select_title_text=0x7f070019;
        public static final int share=0x7f070012;
        public static final int splash1=0x7f070009;
    }
    public static final class layout {
        public static final int activity_camcrop=0x7f030000;
        public static final int activity_camopen=0x7f030001;
        public static final int activity_crop=0x7f030002;
        public static final int activity_final2=0x7f030003;
        public static final int activity_final3=0x7f030004;
        public static final int activity_firstact=0x7f030005;
        public static final int activity_image_display=0x7f030006;
        public static final int activity_new_final=0x7f030007;
        public static final int activity_pasteimage=0x7f030008;
        public static final int activity_share=0x7f030009;
        public static final int activity_sony=0x7f03000a;
        public static final int cambutton=0x7f03000b;
        public static final int face_template_listivew_layout=0x7f03000c;
        public static final int finalll=0x7f03000d;
        public static final int select_dialog=0x7f03000e;
    }
    public static final class menu {
        public static final int activity_camcrop=0x7f060000;
        public static final int activity_final=0x7f060001;
        public static final int activity_final2=0x7f060002;
        public static final int activity_final3=0x7f060003;
        public static final int activity_firstact=0x7f060004;
        public static final int activity_new_final=0x7f060005;
        public static final int activity_pasteimage=0x7f060006;
        public static final int activity_share=0x7f060007;
    }
    public static final class string {
        public static final int app_name=0x7f040000;
        public static final int cp_change_img_contentDesc=0x7f040006;
        public static final int cp_crop_button=0x7f040007;
        public static final int cp_image_contentDesc=0x7f040004;
        public static final int cp_info_text=0x7f040003;
        public static final int cp_template_button=0x7f040008;
        public static final int cp_template_contentDesc=0x7f040005;
        public static final int hello_world=0x7f040001;
        public static final int menu_settings=0x7f040002;
        public static final int photo_post=0x7f040009;
        public static final int sd_icon_contentDesc=0x7f04000b;
        public static final int sd_select_template_text=0x7f04000a;
        public static final int title_activity_camcrop=0x7f04000d;
        public static final int title_activity_final=0x7f04000f;
        public static final int title_activity_final2=0x7f040011;
        public static final int title_activity_final3=0x7f040012;
        public static final int title_activity_new_final=0x7f040010;
        public static final int title_activity_pasteimage=0x7f04000c;
        public static final int title_activity_share=0x7f04000e;
    }
    public static final class style {
        /** 
    Base application theme for API 11+. This theme completely replaces
    AppBaseTheme from res/values/styles.xml on API 11+ devices.
 
    API 11 theme customizations can go here. 
    
        Theme customizations available in newer API levels can go in
        res/values-vXX/styles.xml, while customizations related to
        backward-compatibility can go here. 
         
        Base application theme for API 14+. This theme completely replaces
        AppBaseTheme from BOTH res/values/styles.xml and
        res/values-v11/styles.xml on API 14+ devices.
     
        API 14 theme customizations can go here. 
        */
        public static final int AppBaseTheme=0x7f050000;
        /** 
    Application theme.
 
    All customizations that are NOT specific to a particular API-level can go here. 
        */
        public static final int AppTheme=0x7f050001;
    }
}
