package com.ralnolor.WordCheck;

/** Automatically generated file. DO NOT MODIFY */
public final class R {
    public static final class array {
        public static final int dictonarylist=0x7f060001;
        public static final int dictonarylistSettings=0x7f060002;
        public static final int dictonarylistvalues=0x7f060003;
        public static final int feedbacktypelist=0x7f060000;
    }
    public static final class attr {
        public static final int default_screen=0x7f010000;
    }
    public static final class drawable {
        public static final int bgplain=0x7f020000;
        public static final int bgplain2=0x7f020001;
        public static final int blank=0x7f020002;
        public static final int board3=0x7f020003;
        public static final int cross=0x7f020004;
        public static final int defbutton9=0x7f020005;
        public static final int icon=0x7f020006;
        public static final int iconpro3=0x7f020007;
        public static final int search=0x7f020008;
        public static final int tick=0x7f020009;
    }
    public static final class id {
        public static final int ClearBtn=0x7f090033;
        public static final int DictionaryType=0x7f090030;
        public static final int FontCheck=0x7f090032;
        public static final int SettingsTitle=0x7f09002f;
        public static final int about=0x7f090001;
        public static final int aboutTxt=0x7f090004;
        public static final int adView=0x7f090017;
        public static final int back=0x7f090005;
        public static final int btnDef=0x7f090015;
        public static final int btnSearch=0x7f090018;
        public static final int cancel=0x7f09000d;
        public static final int center=0x7f090010;
        public static final int feedback=0x7f09000a;
        public static final int feedbackTitle=0x7f090006;
        public static final int feedbackType=0x7f090008;
        public static final int imgResult=0x7f090013;
        public static final int input=0x7f090029;
        public static final int itemSettings=0x7f090034;
        public static final int left=0x7f09000f;
        public static final int linearLayout1=0x7f090003;
        public static final int make=0x7f090009;
        public static final int name=0x7f090024;
        public static final int newSheet=0x7f09002e;
        public static final int p1cs=0x7f09002a;
        public static final int p1name=0x7f090025;
        public static final int p1store=0x7f09001a;
        public static final int p1t=0x7f090020;
        public static final int p2cs=0x7f09002b;
        public static final int p2name=0x7f090026;
        public static final int p2store=0x7f09001b;
        public static final int p2t=0x7f090021;
        public static final int p3cs=0x7f09002c;
        public static final int p3name=0x7f090027;
        public static final int p3store=0x7f09001c;
        public static final int p3t=0x7f090022;
        public static final int p4cs=0x7f09002d;
        public static final int p4name=0x7f090028;
        public static final int p4store=0x7f09001d;
        public static final int p4t=0x7f090023;
        public static final int relativeLayout1=0x7f090000;
        public static final int relativeLayout2=0x7f09000b;
        public static final int result=0x7f090014;
        public static final int resultDes=0x7f090016;
        public static final int right=0x7f090011;
        public static final int runningTotal=0x7f090019;
        public static final int scrollView1=0x7f090002;
        public static final int send=0x7f09000c;
        public static final int share=0x7f090035;
        public static final int soundsCheck=0x7f090031;
        public static final int space=0x7f09000e;
        public static final int submit=0x7f09001e;
        public static final int textView1=0x7f090007;
        public static final int total=0x7f09001f;
        public static final int userInput=0x7f090012;
    }
    public static final class layout {
        public static final int about=0x7f030000;
        public static final int feedback=0x7f030001;
        public static final int holder=0x7f030002;
        public static final int main=0x7f030003;
        public static final int scorer=0x7f030004;
        public static final int settings=0x7f030005;
    }
    public static final class menu {
        public static final int menu=0x7f080000;
    }
    public static final class raw {
        public static final int right=0x7f050000;
        public static final int wrong=0x7f050001;
    }
    public static final class string {
        /** Name of the application.

         */
        public static final int app_name=0x7f070001;
        public static final int feedbacktype1=0x7f070004;
        public static final int feedbacktype2=0x7f070005;
        public static final int feedbacktype3=0x7f070006;
        public static final int feedbacktype4=0x7f070007;
        public static final int hello=0x7f070000;
        public static final int inputBoxHint=0x7f070003;
        public static final int title=0x7f070002;
    }
    public static final class styleable {
        public static final int[] DragableSpace = {
            0x7f010000
        };
        public static final int DragableSpace_default_screen = 0;
    }
    public static final class xml {
        public static final int prefs=0x7f040000;
    }
}
