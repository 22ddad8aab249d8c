/*
 * Holds typed references to the views in the activity_main layout that this binding requires, so
 * callers use fields instead of repeated id lookups. The two inflate methods build the view tree
 * from the layout resource and pass its root to bind. bind looks up each required child by id in a
 * fixed order, wraps the included header in its own binding, and hands everything to the private
 * constructor. An instance exists only when every lookup succeeded. The first absent id stops bind
 * with a NullPointerException naming that id, and all fields are final and set once.
 */
package com.elrelio.secure.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.SwitchCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;
import com.google.android.material.textfield.TextInputEditText;
import com.elrelio.secure.R;

import org.osmdroid.views.MapView;

/**
 * Implements ViewBinding so generic code can get the layout's root through getRoot. The
 * constructor is private, so the static inflate and bind factories are the only ways to get an
 * instance, and both end in the checks made by bind.
 */
public final class ActivityMainBinding implements ViewBinding {
    /**
     * The root of the bound tree. It is typed as ConstraintLayout because bind casts the supplied
     * root to that type. It stays private and is exposed only through getRoot.
     */
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final RelativeLayout actionBar;

    /**
     * Each field's declared type must match or be a superclass of the widget class the layout uses
     * for that id. bind assigns the found view to a local of exactly this type, so a mismatch
     * fails there.
     */
    @NonNull
    public final LinearLayout bottomNav;

    /**
     * The buttons have two declared types: MaterialButton fields like this one and plain Button
     * fields further down. The field type is the type the found view is cast to in bind. An
     * incompatible layout widget therefore raises a ClassCastException during binding rather than
     * at first use.
     */
    @NonNull
    public final MaterialButton btnCdrRequisition;

    @NonNull
    public final MaterialButton btnCompareCdr;

    @NonNull
    public final MaterialButton btnDumpAnalysis;

    @NonNull
    public final MaterialButton btnDumpAnalysisModule;

    @NonNull
    public final MaterialButton btnDumpRequisition;

    @NonNull
    public final MaterialButton btnLegalReport;

    @NonNull
    public final MaterialButton btnLinkAnalyzer;

    /**
     * Typed as ImageButton, unlike the text buttons. If the layout widget is changed to an
     * unrelated class, this field type, the matching constructor parameter and the local in bind
     * must all change together.
     */
    @NonNull
    public final ImageButton btnPlayPause;

    /**
     * Plain Button fields (this one and the four btnUpload fields) accept any Button subclass in
     * the layout, MaterialButton included. They are the looser of the two button types used here.
     */
    @NonNull
    public final Button btnPortalUpload;

    @NonNull
    public final MaterialButton btnSdrSearch;

    @NonNull
    public final MaterialButton btnShadowTracker;

    @NonNull
    public final Button btnUploadCdr;

    @NonNull
    public final Button btnUploadDb;

    @NonNull
    public final Button btnUploadFinance;

    @NonNull
    public final Button btnUploadIpdr;

    /**
     * Each MaterialCardView field is found by its own id, separately from any views nested inside
     * it. Changing visibility through a card reference affects the card's whole subtree. The text
     * fields further down remain separate references to single views.
     */
    @NonNull
    public final MaterialCardView cardCdrContacts;

    @NonNull
    public final MaterialCardView cardCdrImeis;

    @NonNull
    public final MaterialCardView cardCdrSummary;

    @NonNull
    public final MaterialCardView cardCdrTrajectory;

    @NonNull
    public final MaterialCardView cardFinanceSummary;

    @NonNull
    public final MaterialCardView cardImeiSwapping;

    @NonNull
    public final MaterialCardView cardIpdrSummary;

    @NonNull
    public final MaterialCardView cardNightCalls;

    @NonNull
    public final MaterialCardView cardPeakHours;

    @NonNull
    public final MaterialCardView cardSdrDetails;

    @NonNull
    public final MaterialCardView cardSdrSeller;

    @NonNull
    public final MaterialCardView cardSilentPeriod;

    /**
     * The only editable text widget in the binding. Its content is read from the widget at the
     * time of the call, not captured when bind runs.
     */
    @NonNull
    public final TextInputEditText etSdrQuery;

    /**
     * Unlike the other fields, this is not a view. It is a nested binding built by
     * HeaderLogosBinding.bind from the view found under the includeHeader id, so views inside the
     * header are reached through this object.
     */
    @NonNull
    public final HeaderLogosBinding includeHeader;

    /**
     * AppCompatImageView fields follow the same rule as the other widget types: the layout must
     * declare this class or a subclass of it for the cast in bind to succeed.
     */
    @NonNull
    public final AppCompatImageView ivLogout;

    @NonNull
    public final AppCompatImageView ivNavCdr;

    @NonNull
    public final AppCompatImageView ivNavFinance;

    @NonNull
    public final AppCompatImageView ivNavIpdr;

    @NonNull
    public final AppCompatImageView ivNavSdr;

    /**
     * The layout and ll LinearLayout fields are final references to live containers. Children
     * added to or removed from them at runtime show through the same field without binding again.
     */
    @NonNull
    public final LinearLayout layoutCdrFrame;

    @NonNull
    public final LinearLayout layoutCdrResults;

    @NonNull
    public final LinearLayout layoutFinanceFrame;

    @NonNull
    public final LinearLayout layoutIpdrFrame;

    @NonNull
    public final LinearLayout layoutSdrFrame;

    @NonNull
    public final LinearLayout llAdvancedAnalytics;

    @NonNull
    public final LinearLayout llCdrContactsContainer;

    @NonNull
    public final LinearLayout llCdrImeisContainer;

    @NonNull
    public final LinearLayout llCdrTrajectoryContainer;

    @NonNull
    public final LinearLayout llPlaybackControls;

    /**
     * The osmdroid MapView instance created by the inflater. The binding only stores the reference
     * and sets nothing on it, so all configuration of the map happens in the code that uses this
     * field.
     */
    @NonNull
    public final MapView mapTrajectory;

    /**
     * The nav containers and the matching ivNav and tvNav fields are separate references. The
     * binding links none of them, so any shared selection state among them must be kept by calling
     * code.
     */
    @NonNull
    public final LinearLayout navCdr;

    @NonNull
    public final LinearLayout navFinance;

    @NonNull
    public final LinearLayout navIpdr;

    @NonNull
    public final LinearLayout navSdr;

    @NonNull
    public final LinearLayout sdrResultsContainer;

    /**
     * The SeekBar keeps the range and progress the layout declares until calling code changes
     * them. The binding attaches no listener.
     */
    @NonNull
    public final SeekBar seekBarTimeline;

    /**
     * The SwitchCompat's checked state at bind time comes from the layout, and no listener is
     * attached here.
     */
    @NonNull
    public final SwitchCompat switchOfflineMode;

    /**
     * The remaining TextView fields all share one type. This is why their order in the constructor
     * parameters and in the call from bind must stay aligned, as noted at the constructor.
     */
    @NonNull
    public final TextView tvActionBarTitle;

    @NonNull
    public final TextView tvCdrCalls;

    @NonNull
    public final TextView tvCdrDates;

    @NonNull
    public final TextView tvCdrDuration;

    @NonNull
    public final TextView tvCdrInOut;

    @NonNull
    public final TextView tvCdrOperator;

    @NonNull
    public final TextView tvCdrTarget;

    @NonNull
    public final TextView tvCompanyName;

    @NonNull
    public final TextView tvFinAccount;

    @NonNull
    public final TextView tvFinBank;

    @NonNull
    public final TextView tvFinClosingBal;

    @NonNull
    public final TextView tvFinNetFlow;

    @NonNull
    public final TextView tvImeiSwapping;

    @NonNull
    public final TextView tvIpdrData;

    @NonNull
    public final TextView tvIpdrIp;

    @NonNull
    public final TextView tvIpdrSessions;

    @NonNull
    public final TextView tvIpdrTarget;

    @NonNull
    public final TextView tvNavCdr;

    @NonNull
    public final TextView tvNavFinance;

    @NonNull
    public final TextView tvNavIpdr;

    @NonNull
    public final TextView tvNavSdr;

    @NonNull
    public final TextView tvNightCalls;

    @NonNull
    public final TextView tvPeakHours;

    @NonNull
    public final TextView tvResFatherName;

    @NonNull
    public final TextView tvResIssueDate;

    @NonNull
    public final TextView tvResKycDoc;

    @NonNull
    public final TextView tvResKycId;

    @NonNull
    public final TextView tvResMobile;

    @NonNull
    public final TextView tvResName;

    @NonNull
    public final TextView tvResProvider;

    @NonNull
    public final TextView tvResSellerAddress;

    @NonNull
    public final TextView tvResSellerLocality;

    @NonNull
    public final TextView tvResSellerName;

    @NonNull
    public final TextView tvSdrPlaceholder;

    @NonNull
    public final TextView tvSilentPeriod;

    @NonNull
    public final TextView tvTimelineTime;

    /**
     * Private, so bind is the only caller, and it passes views already looked up and known
     * non-null. Many parameters share a type, such as dozens of TextViews and several
     * MaterialButtons and LinearLayouts, so the compiler cannot catch two swapped arguments. The
     * parameter order here and the argument order in bind's return statement must stay identical,
     * or fields silently point at the wrong widgets.
     */
    private ActivityMainBinding(@NonNull ConstraintLayout rootView, @NonNull RelativeLayout actionBar,
            @NonNull LinearLayout bottomNav, @NonNull MaterialButton btnCdrRequisition,
            @NonNull MaterialButton btnCompareCdr, @NonNull MaterialButton btnDumpAnalysis,
            @NonNull MaterialButton btnDumpAnalysisModule, @NonNull MaterialButton btnDumpRequisition,
            @NonNull MaterialButton btnLegalReport, @NonNull MaterialButton btnLinkAnalyzer,
            @NonNull ImageButton btnPlayPause, @NonNull Button btnPortalUpload,
            @NonNull MaterialButton btnSdrSearch, @NonNull MaterialButton btnShadowTracker,
            @NonNull Button btnUploadCdr, @NonNull Button btnUploadDb, @NonNull Button btnUploadFinance,
            @NonNull Button btnUploadIpdr, @NonNull MaterialCardView cardCdrContacts,
            @NonNull MaterialCardView cardCdrImeis, @NonNull MaterialCardView cardCdrSummary,
            @NonNull MaterialCardView cardCdrTrajectory, @NonNull MaterialCardView cardFinanceSummary,
            @NonNull MaterialCardView cardImeiSwapping, @NonNull MaterialCardView cardIpdrSummary,
            @NonNull MaterialCardView cardNightCalls, @NonNull MaterialCardView cardPeakHours,
            @NonNull MaterialCardView cardSdrDetails, @NonNull MaterialCardView cardSdrSeller,
            @NonNull MaterialCardView cardSilentPeriod, @NonNull TextInputEditText etSdrQuery,
            @NonNull HeaderLogosBinding includeHeader, @NonNull AppCompatImageView ivLogout,
            @NonNull AppCompatImageView ivNavCdr, @NonNull AppCompatImageView ivNavFinance,
            @NonNull AppCompatImageView ivNavIpdr, @NonNull AppCompatImageView ivNavSdr,
            @NonNull LinearLayout layoutCdrFrame, @NonNull LinearLayout layoutCdrResults,
            @NonNull LinearLayout layoutFinanceFrame, @NonNull LinearLayout layoutIpdrFrame,
            @NonNull LinearLayout layoutSdrFrame, @NonNull LinearLayout llAdvancedAnalytics,
            @NonNull LinearLayout llCdrContactsContainer, @NonNull LinearLayout llCdrImeisContainer,
            @NonNull LinearLayout llCdrTrajectoryContainer, @NonNull LinearLayout llPlaybackControls,
            @NonNull MapView mapTrajectory, @NonNull LinearLayout navCdr, @NonNull LinearLayout navFinance,
            @NonNull LinearLayout navIpdr, @NonNull LinearLayout navSdr,
            @NonNull LinearLayout sdrResultsContainer, @NonNull SeekBar seekBarTimeline,
            @NonNull SwitchCompat switchOfflineMode, @NonNull TextView tvActionBarTitle,
            @NonNull TextView tvCdrCalls, @NonNull TextView tvCdrDates, @NonNull TextView tvCdrDuration,
            @NonNull TextView tvCdrInOut, @NonNull TextView tvCdrOperator, @NonNull TextView tvCdrTarget,
            @NonNull TextView tvCompanyName, @NonNull TextView tvFinAccount, @NonNull TextView tvFinBank,
            @NonNull TextView tvFinClosingBal, @NonNull TextView tvFinNetFlow,
            @NonNull TextView tvImeiSwapping, @NonNull TextView tvIpdrData, @NonNull TextView tvIpdrIp,
            @NonNull TextView tvIpdrSessions, @NonNull TextView tvIpdrTarget, @NonNull TextView tvNavCdr,
            @NonNull TextView tvNavFinance, @NonNull TextView tvNavIpdr, @NonNull TextView tvNavSdr,
            @NonNull TextView tvNightCalls, @NonNull TextView tvPeakHours,
            @NonNull TextView tvResFatherName, @NonNull TextView tvResIssueDate,
            @NonNull TextView tvResKycDoc, @NonNull TextView tvResKycId, @NonNull TextView tvResMobile,
            @NonNull TextView tvResName, @NonNull TextView tvResProvider,
            @NonNull TextView tvResSellerAddress, @NonNull TextView tvResSellerLocality,
            @NonNull TextView tvResSellerName, @NonNull TextView tvSdrPlaceholder,
            @NonNull TextView tvSilentPeriod, @NonNull TextView tvTimelineTime) {
        // Plain assignments with no checks. Non-null values are ensured by bind before the call,
        // not checked again here.
        this.rootView = rootView;
        this.actionBar = actionBar;
        this.bottomNav = bottomNav;
        this.btnCdrRequisition = btnCdrRequisition;
        this.btnCompareCdr = btnCompareCdr;
        this.btnDumpAnalysis = btnDumpAnalysis;
        this.btnDumpAnalysisModule = btnDumpAnalysisModule;
        this.btnDumpRequisition = btnDumpRequisition;
        this.btnLegalReport = btnLegalReport;
        this.btnLinkAnalyzer = btnLinkAnalyzer;
        this.btnPlayPause = btnPlayPause;
        this.btnPortalUpload = btnPortalUpload;
        this.btnSdrSearch = btnSdrSearch;
        this.btnShadowTracker = btnShadowTracker;
        this.btnUploadCdr = btnUploadCdr;
        this.btnUploadDb = btnUploadDb;
        this.btnUploadFinance = btnUploadFinance;
        this.btnUploadIpdr = btnUploadIpdr;
        this.cardCdrContacts = cardCdrContacts;
        this.cardCdrImeis = cardCdrImeis;
        this.cardCdrSummary = cardCdrSummary;
        this.cardCdrTrajectory = cardCdrTrajectory;
        this.cardFinanceSummary = cardFinanceSummary;
        this.cardImeiSwapping = cardImeiSwapping;
        this.cardIpdrSummary = cardIpdrSummary;
        this.cardNightCalls = cardNightCalls;
        this.cardPeakHours = cardPeakHours;
        this.cardSdrDetails = cardSdrDetails;
        this.cardSdrSeller = cardSdrSeller;
        this.cardSilentPeriod = cardSilentPeriod;
        this.etSdrQuery = etSdrQuery;
        this.includeHeader = includeHeader;
        this.ivLogout = ivLogout;
        this.ivNavCdr = ivNavCdr;
        this.ivNavFinance = ivNavFinance;
        this.ivNavIpdr = ivNavIpdr;
        this.ivNavSdr = ivNavSdr;
        this.layoutCdrFrame = layoutCdrFrame;
        this.layoutCdrResults = layoutCdrResults;
        this.layoutFinanceFrame = layoutFinanceFrame;
        this.layoutIpdrFrame = layoutIpdrFrame;
        this.layoutSdrFrame = layoutSdrFrame;
        this.llAdvancedAnalytics = llAdvancedAnalytics;
        this.llCdrContactsContainer = llCdrContactsContainer;
        this.llCdrImeisContainer = llCdrImeisContainer;
        this.llCdrTrajectoryContainer = llCdrTrajectoryContainer;
        this.llPlaybackControls = llPlaybackControls;
        this.mapTrajectory = mapTrajectory;
        this.navCdr = navCdr;
        this.navFinance = navFinance;
        this.navIpdr = navIpdr;
        this.navSdr = navSdr;
        this.sdrResultsContainer = sdrResultsContainer;
        this.seekBarTimeline = seekBarTimeline;
        this.switchOfflineMode = switchOfflineMode;
        this.tvActionBarTitle = tvActionBarTitle;
        this.tvCdrCalls = tvCdrCalls;
        this.tvCdrDates = tvCdrDates;
        this.tvCdrDuration = tvCdrDuration;
        this.tvCdrInOut = tvCdrInOut;
        this.tvCdrOperator = tvCdrOperator;
        this.tvCdrTarget = tvCdrTarget;
        this.tvCompanyName = tvCompanyName;
        this.tvFinAccount = tvFinAccount;
        this.tvFinBank = tvFinBank;
        this.tvFinClosingBal = tvFinClosingBal;
        this.tvFinNetFlow = tvFinNetFlow;
        this.tvImeiSwapping = tvImeiSwapping;
        this.tvIpdrData = tvIpdrData;
        this.tvIpdrIp = tvIpdrIp;
        this.tvIpdrSessions = tvIpdrSessions;
        this.tvIpdrTarget = tvIpdrTarget;
        this.tvNavCdr = tvNavCdr;
        this.tvNavFinance = tvNavFinance;
        this.tvNavIpdr = tvNavIpdr;
        this.tvNavSdr = tvNavSdr;
        this.tvNightCalls = tvNightCalls;
        this.tvPeakHours = tvPeakHours;
        this.tvResFatherName = tvResFatherName;
        this.tvResIssueDate = tvResIssueDate;
        this.tvResKycDoc = tvResKycDoc;
        this.tvResKycId = tvResKycId;
        this.tvResMobile = tvResMobile;
        this.tvResName = tvResName;
        this.tvResProvider = tvResProvider;
        this.tvResSellerAddress = tvResSellerAddress;
        this.tvResSellerLocality = tvResSellerLocality;
        this.tvResSellerName = tvResSellerName;
        this.tvSdrPlaceholder = tvSdrPlaceholder;
        this.tvSilentPeriod = tvSilentPeriod;
        this.tvTimelineTime = tvTimelineTime;
    }

    /**
     * Meets ViewBinding.getRoot with the narrower ConstraintLayout return type, which Java allows
     * as a covariant override. Callers holding this class get the concrete type without a cast.
     */
    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        // Returns the same root instance on every call; no view is created or inflated again.
        return rootView;
    }

    /**
     * Inflates without a container, so the root gets no layout params derived from a parent and is
     * attached nowhere until the caller adds it.
     */
    @NonNull
    public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater) {
        // Passes a null parent with attachToParent false, which skips the addView branch, so the
        // null parent never reaches addView.
        return inflate(inflater, null, false);
    }

    /**
     * A true attachToParent requires a non-null parent, because parent.addView is then called
     * directly and a null parent raises a NullPointerException before bind runs.
     */
    @NonNull
    public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // Inflates with attachToRoot false even when attaching is requested. Passing parent still
        // lets LayoutInflater build layout params from it. The false flag makes inflate return the
        // layout's own root instead of the parent, and bind needs that root as the tree to search
        // and to cast.
        View root = inflater.inflate(R.layout.activity_main, parent, false);
        // Attaching by hand after inflation adds the view to the parent just as attaching during
        // inflation would, but keeps root pointing at the inflated view.
        if (attachToParent) {
            // addView appends the root as the parent's last child, using the layout params inflate
            // already set from parent.
            parent.addView(root);
        }
        // bind runs after the optional addView. If a required id is missing, the root has already
        // been added to parent when the exception is thrown.
        return bind(root);
    }

    /**
     * Works on any view whose descendants carry every required id, including a tree inflated
     * elsewhere. The root itself must be a ConstraintLayout, or the final cast fails after all
     * lookups pass.
     */
    @NonNull
    public static ActivityMainBinding bind(@NonNull View rootView) {
        // Holds the id of the lookup in progress. It is declared outside the labeled block so the
        // code after a break still knows which id failed.
        int id;
        // A labeled block used as one shared exit: any failed lookup breaks out, skipping
        // construction and falling to the error path below. The only way to finish the block
        // normally is through its return statement.
        missingId: {
            // Each step assigns id before its lookup. A new lookup added without updating id first
            // would report the previous view's name when it fails.
            id = R.id.actionBar;
            // findChildViewById searches the children of rootView and their descendants, not
            // rootView itself. Its generic result is cast to the local's type. A view found under
            // the id but of an incompatible class throws ClassCastException here instead of
            // breaking out.
            RelativeLayout actionBar = ViewBindings.findChildViewById(rootView, id);
            if (actionBar == null) {
                break missingId;
            }

            // Lookups run in field declaration order, so when several ids are missing only the
            // first in that order is reported. For example, with btnUploadCdr and tvTimelineTime
            // both absent, the message names btnUploadCdr and tvTimelineTime is never checked.
            id = R.id.bottomNav;
            LinearLayout bottomNav = ViewBindings.findChildViewById(rootView, id);
            if (bottomNav == null) {
                break missingId;
            }

            id = R.id.btnCdrRequisition;
            MaterialButton btnCdrRequisition = ViewBindings.findChildViewById(rootView, id);
            if (btnCdrRequisition == null) {
                break missingId;
            }

            id = R.id.btnCompareCdr;
            MaterialButton btnCompareCdr = ViewBindings.findChildViewById(rootView, id);
            if (btnCompareCdr == null) {
                break missingId;
            }

            id = R.id.btnDumpAnalysis;
            MaterialButton btnDumpAnalysis = ViewBindings.findChildViewById(rootView, id);
            if (btnDumpAnalysis == null) {
                break missingId;
            }

            id = R.id.btnDumpAnalysisModule;
            MaterialButton btnDumpAnalysisModule = ViewBindings.findChildViewById(rootView, id);
            if (btnDumpAnalysisModule == null) {
                break missingId;
            }

            id = R.id.btnDumpRequisition;
            MaterialButton btnDumpRequisition = ViewBindings.findChildViewById(rootView, id);
            if (btnDumpRequisition == null) {
                break missingId;
            }

            id = R.id.btnLegalReport;
            MaterialButton btnLegalReport = ViewBindings.findChildViewById(rootView, id);
            if (btnLegalReport == null) {
                break missingId;
            }

            id = R.id.btnLinkAnalyzer;
            MaterialButton btnLinkAnalyzer = ViewBindings.findChildViewById(rootView, id);
            if (btnLinkAnalyzer == null) {
                break missingId;
            }

            id = R.id.btnPlayPause;
            ImageButton btnPlayPause = ViewBindings.findChildViewById(rootView, id);
            if (btnPlayPause == null) {
                break missingId;
            }

            id = R.id.btnPortalUpload;
            Button btnPortalUpload = ViewBindings.findChildViewById(rootView, id);
            if (btnPortalUpload == null) {
                break missingId;
            }

            id = R.id.btnSdrSearch;
            MaterialButton btnSdrSearch = ViewBindings.findChildViewById(rootView, id);
            if (btnSdrSearch == null) {
                break missingId;
            }

            id = R.id.btnShadowTracker;
            MaterialButton btnShadowTracker = ViewBindings.findChildViewById(rootView, id);
            if (btnShadowTracker == null) {
                break missingId;
            }

            // Button-typed lookups also accept a MaterialButton or any other Button subclass, so
            // switching these widgets between Button subclasses in the layout needs no change
            // here.
            id = R.id.btnUploadCdr;
            Button btnUploadCdr = ViewBindings.findChildViewById(rootView, id);
            if (btnUploadCdr == null) {
                break missingId;
            }

            id = R.id.btnUploadDb;
            Button btnUploadDb = ViewBindings.findChildViewById(rootView, id);
            if (btnUploadDb == null) {
                break missingId;
            }

            id = R.id.btnUploadFinance;
            Button btnUploadFinance = ViewBindings.findChildViewById(rootView, id);
            if (btnUploadFinance == null) {
                break missingId;
            }

            id = R.id.btnUploadIpdr;
            Button btnUploadIpdr = ViewBindings.findChildViewById(rootView, id);
            if (btnUploadIpdr == null) {
                break missingId;
            }

            // Card lookups resolve only the card's own id. A missing card stops binding even if
            // every view meant to sit inside it is present elsewhere in the tree.
            id = R.id.cardCdrContacts;
            MaterialCardView cardCdrContacts = ViewBindings.findChildViewById(rootView, id);
            if (cardCdrContacts == null) {
                break missingId;
            }

            id = R.id.cardCdrImeis;
            MaterialCardView cardCdrImeis = ViewBindings.findChildViewById(rootView, id);
            if (cardCdrImeis == null) {
                break missingId;
            }

            id = R.id.cardCdrSummary;
            MaterialCardView cardCdrSummary = ViewBindings.findChildViewById(rootView, id);
            if (cardCdrSummary == null) {
                break missingId;
            }

            id = R.id.cardCdrTrajectory;
            MaterialCardView cardCdrTrajectory = ViewBindings.findChildViewById(rootView, id);
            if (cardCdrTrajectory == null) {
                break missingId;
            }

            id = R.id.cardFinanceSummary;
            MaterialCardView cardFinanceSummary = ViewBindings.findChildViewById(rootView, id);
            if (cardFinanceSummary == null) {
                break missingId;
            }

            id = R.id.cardImeiSwapping;
            MaterialCardView cardImeiSwapping = ViewBindings.findChildViewById(rootView, id);
            if (cardImeiSwapping == null) {
                break missingId;
            }

            id = R.id.cardIpdrSummary;
            MaterialCardView cardIpdrSummary = ViewBindings.findChildViewById(rootView, id);
            if (cardIpdrSummary == null) {
                break missingId;
            }

            id = R.id.cardNightCalls;
            MaterialCardView cardNightCalls = ViewBindings.findChildViewById(rootView, id);
            if (cardNightCalls == null) {
                break missingId;
            }

            id = R.id.cardPeakHours;
            MaterialCardView cardPeakHours = ViewBindings.findChildViewById(rootView, id);
            if (cardPeakHours == null) {
                break missingId;
            }

            id = R.id.cardSdrDetails;
            MaterialCardView cardSdrDetails = ViewBindings.findChildViewById(rootView, id);
            if (cardSdrDetails == null) {
                break missingId;
            }

            id = R.id.cardSdrSeller;
            MaterialCardView cardSdrSeller = ViewBindings.findChildViewById(rootView, id);
            if (cardSdrSeller == null) {
                break missingId;
            }

            id = R.id.cardSilentPeriod;
            MaterialCardView cardSilentPeriod = ViewBindings.findChildViewById(rootView, id);
            if (cardSilentPeriod == null) {
                break missingId;
            }

            // TextInputEditText is the exact type required. A plain EditText under this id would
            // fail the cast, even though it is an EditText.
            id = R.id.etSdrQuery;
            TextInputEditText etSdrQuery = ViewBindings.findChildViewById(rootView, id);
            if (etSdrQuery == null) {
                break missingId;
            }

            // The header is looked up as a plain View, because its concrete type is left to
            // HeaderLogosBinding rather than fixed by this class.
            id = R.id.includeHeader;
            View includeHeader = ViewBindings.findChildViewById(rootView, id);
            if (includeHeader == null) {
                break missingId;
            }
            // The nested binding is built before the remaining lookups. If it throws, that
            // exception propagates directly and bypasses this method's missing-id message.
            HeaderLogosBinding binding_includeHeader = HeaderLogosBinding.bind(includeHeader);

            // Lookups continue with the same id variable after the nested binding, so a later
            // failure still reports its own id, not the header's.
            id = R.id.ivLogout;
            AppCompatImageView ivLogout = ViewBindings.findChildViewById(rootView, id);
            if (ivLogout == null) {
                break missingId;
            }

            id = R.id.ivNavCdr;
            AppCompatImageView ivNavCdr = ViewBindings.findChildViewById(rootView, id);
            if (ivNavCdr == null) {
                break missingId;
            }

            id = R.id.ivNavFinance;
            AppCompatImageView ivNavFinance = ViewBindings.findChildViewById(rootView, id);
            if (ivNavFinance == null) {
                break missingId;
            }

            id = R.id.ivNavIpdr;
            AppCompatImageView ivNavIpdr = ViewBindings.findChildViewById(rootView, id);
            if (ivNavIpdr == null) {
                break missingId;
            }

            id = R.id.ivNavSdr;
            AppCompatImageView ivNavSdr = ViewBindings.findChildViewById(rootView, id);
            if (ivNavSdr == null) {
                break missingId;
            }

            id = R.id.layoutCdrFrame;
            LinearLayout layoutCdrFrame = ViewBindings.findChildViewById(rootView, id);
            if (layoutCdrFrame == null) {
                break missingId;
            }

            id = R.id.layoutCdrResults;
            LinearLayout layoutCdrResults = ViewBindings.findChildViewById(rootView, id);
            if (layoutCdrResults == null) {
                break missingId;
            }

            id = R.id.layoutFinanceFrame;
            LinearLayout layoutFinanceFrame = ViewBindings.findChildViewById(rootView, id);
            if (layoutFinanceFrame == null) {
                break missingId;
            }

            id = R.id.layoutIpdrFrame;
            LinearLayout layoutIpdrFrame = ViewBindings.findChildViewById(rootView, id);
            if (layoutIpdrFrame == null) {
                break missingId;
            }

            id = R.id.layoutSdrFrame;
            LinearLayout layoutSdrFrame = ViewBindings.findChildViewById(rootView, id);
            if (layoutSdrFrame == null) {
                break missingId;
            }

            id = R.id.llAdvancedAnalytics;
            LinearLayout llAdvancedAnalytics = ViewBindings.findChildViewById(rootView, id);
            if (llAdvancedAnalytics == null) {
                break missingId;
            }

            id = R.id.llCdrContactsContainer;
            LinearLayout llCdrContactsContainer = ViewBindings.findChildViewById(rootView, id);
            if (llCdrContactsContainer == null) {
                break missingId;
            }

            id = R.id.llCdrImeisContainer;
            LinearLayout llCdrImeisContainer = ViewBindings.findChildViewById(rootView, id);
            if (llCdrImeisContainer == null) {
                break missingId;
            }

            id = R.id.llCdrTrajectoryContainer;
            LinearLayout llCdrTrajectoryContainer = ViewBindings.findChildViewById(rootView, id);
            if (llCdrTrajectoryContainer == null) {
                break missingId;
            }

            id = R.id.llPlaybackControls;
            LinearLayout llPlaybackControls = ViewBindings.findChildViewById(rootView, id);
            if (llPlaybackControls == null) {
                break missingId;
            }

            // MapView is found like any other view. The lookup neither creates nor configures the
            // map; it returns the instance the inflater already built.
            id = R.id.mapTrajectory;
            MapView mapTrajectory = ViewBindings.findChildViewById(rootView, id);
            if (mapTrajectory == null) {
                break missingId;
            }

            id = R.id.navCdr;
            LinearLayout navCdr = ViewBindings.findChildViewById(rootView, id);
            if (navCdr == null) {
                break missingId;
            }

            id = R.id.navFinance;
            LinearLayout navFinance = ViewBindings.findChildViewById(rootView, id);
            if (navFinance == null) {
                break missingId;
            }

            id = R.id.navIpdr;
            LinearLayout navIpdr = ViewBindings.findChildViewById(rootView, id);
            if (navIpdr == null) {
                break missingId;
            }

            id = R.id.navSdr;
            LinearLayout navSdr = ViewBindings.findChildViewById(rootView, id);
            if (navSdr == null) {
                break missingId;
            }

            id = R.id.sdrResultsContainer;
            LinearLayout sdrResultsContainer = ViewBindings.findChildViewById(rootView, id);
            if (sdrResultsContainer == null) {
                break missingId;
            }

            id = R.id.seekBarTimeline;
            SeekBar seekBarTimeline = ViewBindings.findChildViewById(rootView, id);
            if (seekBarTimeline == null) {
                break missingId;
            }

            // A layout that declares a switch class not derived from SwitchCompat fails the cast
            // at this lookup.
            id = R.id.switchOfflineMode;
            SwitchCompat switchOfflineMode = ViewBindings.findChildViewById(rootView, id);
            if (switchOfflineMode == null) {
                break missingId;
            }

            id = R.id.tvActionBarTitle;
            TextView tvActionBarTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvActionBarTitle == null) {
                break missingId;
            }

            id = R.id.tvCdrCalls;
            TextView tvCdrCalls = ViewBindings.findChildViewById(rootView, id);
            if (tvCdrCalls == null) {
                break missingId;
            }

            id = R.id.tvCdrDates;
            TextView tvCdrDates = ViewBindings.findChildViewById(rootView, id);
            if (tvCdrDates == null) {
                break missingId;
            }

            id = R.id.tvCdrDuration;
            TextView tvCdrDuration = ViewBindings.findChildViewById(rootView, id);
            if (tvCdrDuration == null) {
                break missingId;
            }

            id = R.id.tvCdrInOut;
            TextView tvCdrInOut = ViewBindings.findChildViewById(rootView, id);
            if (tvCdrInOut == null) {
                break missingId;
            }

            id = R.id.tvCdrOperator;
            TextView tvCdrOperator = ViewBindings.findChildViewById(rootView, id);
            if (tvCdrOperator == null) {
                break missingId;
            }

            id = R.id.tvCdrTarget;
            TextView tvCdrTarget = ViewBindings.findChildViewById(rootView, id);
            if (tvCdrTarget == null) {
                break missingId;
            }

            id = R.id.tvCompanyName;
            TextView tvCompanyName = ViewBindings.findChildViewById(rootView, id);
            if (tvCompanyName == null) {
                break missingId;
            }

            id = R.id.tvFinAccount;
            TextView tvFinAccount = ViewBindings.findChildViewById(rootView, id);
            if (tvFinAccount == null) {
                break missingId;
            }

            id = R.id.tvFinBank;
            TextView tvFinBank = ViewBindings.findChildViewById(rootView, id);
            if (tvFinBank == null) {
                break missingId;
            }

            id = R.id.tvFinClosingBal;
            TextView tvFinClosingBal = ViewBindings.findChildViewById(rootView, id);
            if (tvFinClosingBal == null) {
                break missingId;
            }

            id = R.id.tvFinNetFlow;
            TextView tvFinNetFlow = ViewBindings.findChildViewById(rootView, id);
            if (tvFinNetFlow == null) {
                break missingId;
            }

            id = R.id.tvImeiSwapping;
            TextView tvImeiSwapping = ViewBindings.findChildViewById(rootView, id);
            if (tvImeiSwapping == null) {
                break missingId;
            }

            id = R.id.tvIpdrData;
            TextView tvIpdrData = ViewBindings.findChildViewById(rootView, id);
            if (tvIpdrData == null) {
                break missingId;
            }

            id = R.id.tvIpdrIp;
            TextView tvIpdrIp = ViewBindings.findChildViewById(rootView, id);
            if (tvIpdrIp == null) {
                break missingId;
            }

            id = R.id.tvIpdrSessions;
            TextView tvIpdrSessions = ViewBindings.findChildViewById(rootView, id);
            if (tvIpdrSessions == null) {
                break missingId;
            }

            id = R.id.tvIpdrTarget;
            TextView tvIpdrTarget = ViewBindings.findChildViewById(rootView, id);
            if (tvIpdrTarget == null) {
                break missingId;
            }

            id = R.id.tvNavCdr;
            TextView tvNavCdr = ViewBindings.findChildViewById(rootView, id);
            if (tvNavCdr == null) {
                break missingId;
            }

            id = R.id.tvNavFinance;
            TextView tvNavFinance = ViewBindings.findChildViewById(rootView, id);
            if (tvNavFinance == null) {
                break missingId;
            }

            id = R.id.tvNavIpdr;
            TextView tvNavIpdr = ViewBindings.findChildViewById(rootView, id);
            if (tvNavIpdr == null) {
                break missingId;
            }

            id = R.id.tvNavSdr;
            TextView tvNavSdr = ViewBindings.findChildViewById(rootView, id);
            if (tvNavSdr == null) {
                break missingId;
            }

            id = R.id.tvNightCalls;
            TextView tvNightCalls = ViewBindings.findChildViewById(rootView, id);
            if (tvNightCalls == null) {
                break missingId;
            }

            id = R.id.tvPeakHours;
            TextView tvPeakHours = ViewBindings.findChildViewById(rootView, id);
            if (tvPeakHours == null) {
                break missingId;
            }

            id = R.id.tvResFatherName;
            TextView tvResFatherName = ViewBindings.findChildViewById(rootView, id);
            if (tvResFatherName == null) {
                break missingId;
            }

            id = R.id.tvResIssueDate;
            TextView tvResIssueDate = ViewBindings.findChildViewById(rootView, id);
            if (tvResIssueDate == null) {
                break missingId;
            }

            id = R.id.tvResKycDoc;
            TextView tvResKycDoc = ViewBindings.findChildViewById(rootView, id);
            if (tvResKycDoc == null) {
                break missingId;
            }

            id = R.id.tvResKycId;
            TextView tvResKycId = ViewBindings.findChildViewById(rootView, id);
            if (tvResKycId == null) {
                break missingId;
            }

            id = R.id.tvResMobile;
            TextView tvResMobile = ViewBindings.findChildViewById(rootView, id);
            if (tvResMobile == null) {
                break missingId;
            }

            id = R.id.tvResName;
            TextView tvResName = ViewBindings.findChildViewById(rootView, id);
            if (tvResName == null) {
                break missingId;
            }

            id = R.id.tvResProvider;
            TextView tvResProvider = ViewBindings.findChildViewById(rootView, id);
            if (tvResProvider == null) {
                break missingId;
            }

            id = R.id.tvResSellerAddress;
            TextView tvResSellerAddress = ViewBindings.findChildViewById(rootView, id);
            if (tvResSellerAddress == null) {
                break missingId;
            }

            id = R.id.tvResSellerLocality;
            TextView tvResSellerLocality = ViewBindings.findChildViewById(rootView, id);
            if (tvResSellerLocality == null) {
                break missingId;
            }

            id = R.id.tvResSellerName;
            TextView tvResSellerName = ViewBindings.findChildViewById(rootView, id);
            if (tvResSellerName == null) {
                break missingId;
            }

            id = R.id.tvSdrPlaceholder;
            TextView tvSdrPlaceholder = ViewBindings.findChildViewById(rootView, id);
            if (tvSdrPlaceholder == null) {
                break missingId;
            }

            id = R.id.tvSilentPeriod;
            TextView tvSilentPeriod = ViewBindings.findChildViewById(rootView, id);
            if (tvSilentPeriod == null) {
                break missingId;
            }

            // The last lookup. Getting past its check is the only path to the constructor call
            // below.
            id = R.id.tvTimelineTime;
            TextView tvTimelineTime = ViewBindings.findChildViewById(rootView, id);
            if (tvTimelineTime == null) {
                break missingId;
            }

            // Reached only when every lookup succeeded. The root is cast to ConstraintLayout last,
            // so a wrong root type shows up as a ClassCastException only after all children were
            // found, not as the missing-id error.
            return new ActivityMainBinding((ConstraintLayout) rootView, actionBar, bottomNav, btnCdrRequisition,
                    btnCompareCdr, btnDumpAnalysis, btnDumpAnalysisModule, btnDumpRequisition, btnLegalReport,
                    btnLinkAnalyzer, btnPlayPause, btnPortalUpload, btnSdrSearch, btnShadowTracker, btnUploadCdr,
                    btnUploadDb, btnUploadFinance, btnUploadIpdr, cardCdrContacts, cardCdrImeis, cardCdrSummary,
                    cardCdrTrajectory, cardFinanceSummary, cardImeiSwapping, cardIpdrSummary, cardNightCalls,
                    cardPeakHours, cardSdrDetails, cardSdrSeller, cardSilentPeriod, etSdrQuery, binding_includeHeader,
                    ivLogout, ivNavCdr, ivNavFinance, ivNavIpdr, ivNavSdr, layoutCdrFrame, layoutCdrResults,
                    layoutFinanceFrame, layoutIpdrFrame, layoutSdrFrame, llAdvancedAnalytics, llCdrContactsContainer,
                    llCdrImeisContainer, llCdrTrajectoryContainer, llPlaybackControls, mapTrajectory, navCdr,
                    navFinance, navIpdr, navSdr, sdrResultsContainer, seekBarTimeline, switchOfflineMode,
                    tvActionBarTitle, tvCdrCalls, tvCdrDates, tvCdrDuration, tvCdrInOut, tvCdrOperator, tvCdrTarget,
                    tvCompanyName, tvFinAccount, tvFinBank, tvFinClosingBal, tvFinNetFlow, tvImeiSwapping, tvIpdrData,
                    tvIpdrIp, tvIpdrSessions, tvIpdrTarget, tvNavCdr, tvNavFinance, tvNavIpdr, tvNavSdr, tvNightCalls,
                    tvPeakHours, tvResFatherName, tvResIssueDate, tvResKycDoc, tvResKycId, tvResMobile, tvResName,
                    tvResProvider, tvResSellerAddress, tvResSellerLocality, tvResSellerName, tvSdrPlaceholder,
                    tvSilentPeriod, tvTimelineTime);
        }
        // Reached only through a break, with id still holding the failed lookup. getResourceName
        // turns it into a full name of the form package:type/entry so the message is readable. If
        // the id has no resource entry, getResourceName itself throws Resources.NotFoundException
        // instead.
        String missingId = rootView.getResources().getResourceName(id);
        // Throws instead of returning null, which keeps the @NonNull return contract and ensures
        // callers never receive a partly bound object.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
