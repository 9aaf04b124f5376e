package com.example.wonderlaaudit;

public final class R {

    private R() {}

    public static final class color {
        public static int black=0x7f050021;
        public static int ic_app_launcher_background=0x7f050060;
        public static int purple_200=0x7f0502db;
        public static int purple_500=0x7f0502dc;
        public static int purple_700=0x7f0502dd;
        public static int teal_200=0x7f0502ea;
        public static int teal_700=0x7f0502eb;
        public static int white=0x7f0502f0;

        private color() {}
    }

    public static final class drawable {
        public static int app_logo=0x7f070078;
        public static int audit_tab=0x7f070079;
        public static int baseline_close_24=0x7f07007c;
        public static int baseline_person_24=0x7f07007d;
        public static int findings_tab=0x7f07008b;
        public static int green_tick=0x7f07008c;
        public static int grey_tick=0x7f07008d;
        public static int home_tab=0x7f07008e;
        public static int ic_add_icon=0x7f07008f;
        public static int ic_arrow_down=0x7f070091;
        public static int ic_arrow_left=0x7f070092;
        public static int ic_arrow_right=0x7f070093;
        public static int ic_calendar_icon=0x7f070094;
        public static int ic_camera=0x7f07009b;
        public static int ic_category_icon=0x7f07009c;
        public static int ic_check_box_new=0x7f07009d;
        public static int ic_check_success=0x7f07009e;
        public static int ic_checkbox=0x7f07009f;
        public static int ic_closed=0x7f0700a2;
        public static int ic_completed=0x7f0700a3;
        public static int ic_department_icon=0x7f0700a4;
        public static int ic_flag_icon=0x7f0700a5;
        public static int ic_inprogress=0x7f0700a6;
        public static int ic_last_updated=0x7f0700a8;
        public static int ic_launcher_background=0x7f0700a9;
        public static int ic_launcher_foreground=0x7f0700aa;
        public static int ic_logout=0x7f0700ab;
        public static int ic_no_data=0x7f0700b3;
        public static int ic_not_started_new=0x7f0700b4;
        public static int ic_notstarted=0x7f0700b5;
        public static int ic_notstarted_icon=0x7f0700b6;
        public static int ic_park_location=0x7f0700b7;
        public static int ic_pending=0x7f0700b8;
        public static int ic_pendingforapproval=0x7f0700b9;
        public static int ic_repeat=0x7f0700ba;
        public static int ic_save_tick=0x7f0700bb;
        public static int ic_search_icon=0x7f0700bd;
        public static int ic_severity=0x7f0700be;
        public static int ic_target=0x7f0700bf;
        public static int icon_btn_left=0x7f0700c0;
        public static int logout_03=0x7f0700c1;
        public static int profile_tab=0x7f07010b;
        public static int pw_new_eye_hide=0x7f07010c;
        public static int pw_new_eye_open=0x7f07010d;

        private drawable() {}
    }

    public static final class font {
        public static int manrope_bold=0x7f080000;
        public static int manrope_light=0x7f080001;
        public static int manrope_medium=0x7f080002;
        public static int manrope_regular=0x7f080003;
        public static int manrope_semibold=0x7f080004;

        private font() {}
    }

    public static final class id {
        public static int main=0x7f0900fa;

        private id() {}
    }

    public static final class layout {
        public static int activity_splash=0x7f0c001c;

        private layout() {}
    }

    public static final class mipmap {
        public static int ic_app_launcher=0x7f0e0000;
        public static int ic_app_launcher_foreground=0x7f0e0001;
        public static int ic_app_launcher_round=0x7f0e0002;
        public static int ic_launcher=0x7f0e0003;
        public static int ic_launcher_round=0x7f0e0004;

        private mipmap() {}
    }

    public static final class string {
        public static int app_name=0x7f10001c;
        public static int audit_lists=0x7f10001e;
        public static int findings_lists=0x7f10003a;
        public static int first_fragment_label=0x7f10003b;
        public static int lorem_ipsum=0x7f100041;
        public static int my_profile=0x7f1000df;
        public static int next=0x7f1000e1;
        public static int previous=0x7f1000e8;
        public static int search_by_audit=0x7f1000eb;
        public static int search_by_findings=0x7f1000ec;
        public static int second_fragment_label=0x7f1000f1;

        private string() {}
    }

    public static final class style {
        public static int Base_Theme_WonderlaAudit=0x7f110078;
        public static int Theme_WonderlaAudit=0x7f110277;

        private style() {}
    }

    public static final class xml {
        public static int backup_rules=0x7f130000;
        public static int data_extraction_rules=0x7f130001;

        private xml() {}
    }
}
