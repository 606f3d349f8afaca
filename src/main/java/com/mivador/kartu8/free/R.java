package com.mivador.kartu8.free;

public final class R {
    public static final class attr {
    }
    public static final class drawable {
        public static final int ic_action_search=0x7f020000;
        public static final int ic_launcher=0x7f020001;
        public static final int splash=0x7f020002;
    }
    public static final class id {
        public static final int contentFrame=0x7f080000;
        public static final int editText=0x7f080001;
        public static final int menu_settings=0x7f080004;
        public static final int splashScreenImage=0x7f080002;
        public static final int webView=0x7f080003;
    }
    public static final class layout {
        public static final int activity_main=0x7f030000;
        public static final int activity_spash_screen=0x7f030001;
        public static final int rules=0x7f030002;
    }
    public static final class menu {
        public static final int activity_main=0x7f070000;
        public static final int activity_spash_screen=0x7f070001;
    }
    public static final class raw {
        public static final int coordinates_plist=0x7f040000;
        public static final int fps_images_png=0x7f040001;
        public static final int mus_menu=0x7f040002;
        public static final int snd_again=0x7f040003;
        public static final int snd_button=0x7f040004;
        public static final int snd_clubs=0x7f040005;
        public static final int snd_crazy8s=0x7f040006;
        public static final int snd_cry=0x7f040007;
        public static final int snd_diamonds=0x7f040008;
        public static final int snd_draw=0x7f040009;
        public static final int snd_face=0x7f04000a;
        public static final int snd_hearts=0x7f04000b;
        public static final int snd_lame=0x7f04000c;
        public static final int snd_lose=0x7f04000d;
        public static final int snd_needcard=0x7f04000e;
        public static final int snd_played_card=0x7f04000f;
        public static final int snd_shuffle=0x7f040010;
        public static final int snd_spades=0x7f040011;
        public static final int snd_takethis=0x7f040012;
        public static final int snd_took_card=0x7f040013;
        public static final int snd_win=0x7f040014;
        public static final int texture_cards_plist=0x7f040015;
        public static final int texture_cards_png=0x7f040016;
        public static final int texture_png=0x7f040017;
    }
    public static final class string {
        public static final int Accept=0x7f05003a;
        public static final int Back=0x7f05000e;
        public static final int Challenge=0x7f050043;
        public static final int ChooseColor=0x7f050026;
        public static final int Credits=0x7f050009;
        public static final int Dabing=0x7f050017;
        public static final int DabingOff=0x7f050019;
        public static final int DabingOn=0x7f050018;
        public static final int Decline=0x7f05003b;
        public static final int Earned=0x7f05001b;
        public static final int Enter_Opp_Name=0x7f050034;
        public static final int Error_Azure=0x7f05003e;
        public static final int Error_Device_ID_empty=0x7f050040;
        public static final int Error_Name_in_use=0x7f05003f;
        public static final int Error_Player_not_exists=0x7f050041;
        public static final int FriendGame=0x7f050031;
        public static final int GameIsOver=0x7f050027;
        public static final int Hotseat=0x7f050029;
        public static final int Looking=0x7f050032;
        public static final int Loss=0x7f05001d;
        public static final int Main_Menu=0x7f050001;
        public static final int Name=0x7f050016;
        public static final int Name_Loading=0x7f05002f;
        public static final int Name_Undefined=0x7f050003;
        public static final int No=0x7f05002e;
        public static final int NoInternet=0x7f050021;
        public static final int NoName=0x7f050023;
        public static final int NoNameTitle=0x7f050022;
        public static final int Online=0x7f05002a;
        public static final int Opp_Challenge=0x7f050035;
        public static final int Opp_Offline=0x7f050036;
        public static final int Opp_Refuse=0x7f050037;
        public static final int Opp_Surrender=0x7f050038;
        public static final int Play_Crazy8=0x7f050002;
        public static final int Playcards=0x7f05002b;
        public static final int PostFailedTitle=0x7f05001e;
        public static final int PostOK=0x7f050025;
        public static final int PostOKTitle=0x7f050024;
        public static final int Preferences=0x7f050007;
        public static final int Programm=0x7f05000b;
        public static final int RandomGame=0x7f050030;
        public static final int Records=0x7f050004;
        public static final int Rematch=0x7f05003c;
        public static final int Retry=0x7f050020;
        public static final int Rules=0x7f050008;
        public static final int ScoreBoard=0x7f05003d;
        public static final int ScoreRequestFailed=0x7f05001f;
        public static final int Self_Challenge=0x7f050039;
        public static final int Server_Idle=0x7f050042;
        public static final int Solo=0x7f050028;
        public static final int Submit_Score=0x7f05000d;
        public static final int Top=0x7f05000c;
        public static final int Waiting=0x7f050033;
        public static final int Yes=0x7f05002d;
        public static final int YouLose=0x7f05001c;
        public static final int YouWin=0x7f05001a;
        public static final int Your_Score=0x7f050005;
        public static final int Your_Score2=0x7f050006;
        public static final int alert_message=0x7f05002c;
        public static final int app_name=0x7f050000;
        public static final int music=0x7f050010;
        public static final int musicOff=0x7f050012;
        public static final int musicOn=0x7f050011;
        public static final int music_and_sounds=0x7f05000f;
        public static final int rules_url=0x7f05000a;
        public static final int sounds=0x7f050013;
        public static final int soundsOff=0x7f050015;
        public static final int soundsOn=0x7f050014;
    }
    public static final class style {
        public static final int AppTheme=0x7f060000;
    }
}
