package org.brilato;

public final class R {
    public static final class attr {
    }
    public static final class drawable {
        public static final int icon=0x7f020000;
        public static final int loading1=0x7f020001;
        public static final int loading2=0x7f020002;
    }
    public static final class id {
        public static final int exit_btn=0x7f050008;
        public static final int internetTime_DC=0x7f050004;
        public static final int internet_default_time_TV=0x7f050003;
        public static final int linearLayout1=0x7f050005;
        public static final int linearLayout2=0x7f050001;
        public static final int localTime_DC=0x7f050000;
        public static final int refresh_btn=0x7f050006;
        public static final int refresh_pb=0x7f050002;
        public static final int settime_btn=0x7f050007;
    }
    public static final class layout {
        public static final int main=0x7f030000;
    }
    public static final class string {
        public static final int app_name=0x7f040001;
        public static final int exit_btn=0x7f040008;
        public static final int hello=0x7f040000;
        public static final int internet_default_time=0x7f040004;
        public static final int internet_time=0x7f040003;
        public static final int local_time=0x7f040002;
        public static final int refresh_btn=0x7f040006;
        public static final int refresh_tv=0x7f040005;
        public static final int settime_btn=0x7f040007;
    }
}
