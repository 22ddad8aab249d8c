package com.elrelio.secure;

public final class R {
    private R() {}

    public static final class anim {
        public static int fade_in_zoom = 0x7f01001c;
        private anim() {}
    }

    public static final class color {
        public static int amber_500 = 0x7f05001b;
        public static int black = 0x7f050022;
        public static int dark_bg = 0x7f050031;
        public static int dark_card = 0x7f050032;
        public static int emerald_500 = 0x7f05005d;
        public static int gray_text_sec = 0x7f050062;
        public static int indigo_400 = 0x7f050065;
        public static int indigo_600 = 0x7f050066;
        public static int purple_200 = 0x7f0502fc;
        public static int purple_500 = 0x7f0502fd;
        public static int purple_700 = 0x7f0502fe;
        public static int rose_500 = 0x7f050301;
        public static int teal_200 = 0x7f05030c;
        public static int teal_700 = 0x7f05030d;
        public static int white = 0x7f050310;
        
        private color() {}
    }

    public static final class drawable {
        public static int app_icon = 0x7f070077;
        public static int bihar_police_logo = 0x7f07007a;
        public static int ic_launcher_foreground = 0x7f070095;
        public static int infotronics_logo = 0x7f0700a2;
        public static int logo = 0x7f0700a3;
        private drawable() {}
    }

    public static final class id {
        public static int actionBar = 0x7f080030;
        public static int bottomNav = 0x7f08005f;
        public static int btnBackToMobile = 0x7f080064;
        public static int btnCdrRequisition = 0x7f080065;
        public static int btnCloseDialog = 0x7f080066;
        public static int btnCompareCdr = 0x7f080067;
        public static int btnDownloadPdf = 0x7f080068;
        public static int btnDumpAnalysis = 0x7f080069;
        public static int btnDumpAnalysisModule = 0x7f08006a;
        public static int btnDumpRequisition = 0x7f08006b;
        public static int btnLegalReport = 0x7f08006c;
        public static int btnLinkAnalyzer = 0x7f08006d;
        public static int btnPlayPause = 0x7f08006e;
        public static int btnPortalUpload = 0x7f08006f;
        public static int btnSdrSearch = 0x7f080070;
        public static int btnSendOtp = 0x7f080071;
        public static int btnShadowTracker = 0x7f080072;
        public static int btnSharePdf = 0x7f080073;
        public static int btnUploadCdr = 0x7f080074;
        public static int btnUploadDb = 0x7f080075;
        public static int btnUploadFinance = 0x7f080076;
        public static int btnUploadIpdr = 0x7f080077;
        public static int btnVerifyOtp = 0x7f080078;
        public static int cardCdrContacts = 0x7f080082;
        public static int cardCdrImeis = 0x7f080083;
        public static int cardCdrSummary = 0x7f080084;
        public static int cardCdrTrajectory = 0x7f080085;
        public static int cardFinanceSummary = 0x7f080086;
        public static int cardImeiSwapping = 0x7f080087;
        public static int cardIpdrSummary = 0x7f080088;
        public static int cardNightCalls = 0x7f080089;
        public static int cardPeakHours = 0x7f08008a;
        public static int cardSdrDetails = 0x7f08008b;
        public static int cardSdrSeller = 0x7f08008c;
        public static int cardSilentPeriod = 0x7f08008d;
        public static int dialogWebView = 0x7f0800bd;
        public static int etMobileNo = 0x7f0800dc;
        public static int etOtpCode = 0x7f0800dd;
        public static int etSdrQuery = 0x7f0800de;
        public static int headerArea = 0x7f0800fb;
        public static int includeHeader = 0x7f08010a;
        public static int ivBiharLogo = 0x7f080112;
        public static int ivInfotronicsLogo = 0x7f080113;
        public static int ivLogout = 0x7f080114;
        public static int ivNavCdr = 0x7f080115;
        public static int ivNavFinance = 0x7f080116;
        public static int ivNavIpdr = 0x7f080117;
        public static int ivNavSdr = 0x7f080118;
        public static int ivSplashLogo = 0x7f080119;
        public static int ivUnitLogo = 0x7f08011a;
        public static int layoutCdrFrame = 0x7f08011f;
        public static int layoutCdrResults = 0x7f080120;
        public static int layoutFinanceFrame = 0x7f080121;
        public static int layoutIpdrFrame = 0x7f080122;
        public static int layoutMobileStep = 0x7f080123;
        public static int layoutSdrFrame = 0x7f080124;
        public static int layoutVerifyStep = 0x7f080125;
        public static int llAdvancedAnalytics = 0x7f08012e;
        public static int llCdrContactsContainer = 0x7f08012f;
        public static int llCdrImeisContainer = 0x7f080130;
        public static int llCdrTrajectoryContainer = 0x7f080131;
        public static int llPlaybackControls = 0x7f080132;
        public static int mapTrajectory = 0x7f080134;
        public static int navCdr = 0x7f080170;
        public static int navFinance = 0x7f080171;
        public static int navIpdr = 0x7f080172;
        public static int navSdr = 0x7f080173;
        public static int sdrResultsContainer = 0x7f0801c0;
        public static int seekBarTimeline = 0x7f0801cb;
        public static int switchOfflineMode = 0x7f0801f5;
        public static int tvActionBarTitle = 0x7f080224;
        public static int tvCdrCalls = 0x7f080225;
        public static int tvCdrDates = 0x7f080226;
        public static int tvCdrDuration = 0x7f080227;
        public static int tvCdrInOut = 0x7f080228;
        public static int tvCdrOperator = 0x7f080229;
        public static int tvCdrTarget = 0x7f08022a;
        public static int tvCompanyName = 0x7f08022b;
        public static int tvFinAccount = 0x7f08022c;
        public static int tvFinBank = 0x7f08022d;
        public static int tvFinClosingBal = 0x7f08022e;
        public static int tvFinNetFlow = 0x7f08022f;
        public static int tvImeiSwapping = 0x7f080230;
        public static int tvIpdrData = 0x7f080231;
        public static int tvIpdrIp = 0x7f080232;
        public static int tvIpdrSessions = 0x7f080233;
        public static int tvIpdrTarget = 0x7f080234;
        public static int tvNavCdr = 0x7f080235;
        public static int tvNavFinance = 0x7f080236;
        public static int tvNavIpdr = 0x7f080237;
        public static int tvNavSdr = 0x7f080238;
        public static int tvNightCalls = 0x7f080239;
        public static int tvPeakHours = 0x7f08023a;
        public static int tvResFatherName = 0x7f08023b;
        public static int tvResIssueDate = 0x7f08023c;
        public static int tvResKycDoc = 0x7f08023d;
        public static int tvResKycId = 0x7f08023e;
        public static int tvResMobile = 0x7f08023f;
        public static int tvResName = 0x7f080240;
        public static int tvResProvider = 0x7f080241;
        public static int tvResSellerAddress = 0x7f080242;
        public static int tvResSellerLocality = 0x7f080243;
        public static int tvResSellerName = 0x7f080244;
        public static int tvSdrPlaceholder = 0x7f080245;
        public static int tvSilentPeriod = 0x7f080246;
        public static int tvSplashTitle = 0x7f080247;
        public static int tvTimelineTime = 0x7f080248;
        private id() {}
    }

    public static final class layout {
        public static int activity_login = 0x7f0b001c;
        public static int activity_main = 0x7f0b001d;
        public static int activity_splash = 0x7f0b001e;
        public static int dialog_webview = 0x7f0b0030;
        public static int header_logos = 0x7f0b0031;
        private layout() {}
    }

    public static final class mipmap {
        public static int ic_launcher = 0x7f0d0000;
        private mipmap() {}
    }

    public static final class string {
        public static int app_name = 0x7f0f001e;
        public static int title_cdr = 0x7f0f00d6;
        public static int title_ipdr = 0x7f0f00d7;
        public static int title_sdr = 0x7f0f00d8;
        private string() {}
    }

    public static final class style {
        public static int Theme_SDRSecureMobile = 0x7f100271;
        public static int Theme_SDRSecureMobile_NoActionBar = 0x7f100272;
        private style() {}
    }

    public static final class xml {
        public static int provider_paths = 0x7f120000;
        private xml() {}
    }
}
