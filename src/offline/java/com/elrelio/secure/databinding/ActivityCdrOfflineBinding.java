/*
 * Binds the activity_cdr_offline layout to one object that holds typed, non-null references to its
 * views. Callers either inflate the layout through one of the two inflate methods, which both end
 * in bind, or pass a root that is already inflated straight to bind. bind looks up each required
 * child by its R.id in a fixed order. Only when every lookup succeeds does it hand all of them to
 * the private constructor, which stores them in public final fields. A missing child stops the
 * lookups and raises an exception naming the first absent id, so a returned binding never holds a
 * null view.
 */
package com.elrelio.secure.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AutoCompleteTextView;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.elrelio.secure.CdrChartView;
import com.elrelio.secure.CdrGraphView;
import com.elrelio.secure.CdrMapView;
import com.elrelio.secure.R;

/**
 * Implements ViewBinding so that getRoot exposes the layout's top view. Instances come only from
 * bind, because the constructor is private, and no field changes after construction, so one
 * instance always refers to one fixed view hierarchy.
 */
public final class ActivityCdrOfflineBinding implements ViewBinding {
  /**
   * Top view of the bound hierarchy and the only private field. bind casts the view it is given to
   * ScrollView, so a layout whose root is another class makes bind throw ClassCastException
   * instead of building a binding.
   */
  @NonNull
  private final ScrollView rootView;

  /**
   * The MaterialButton fields run alphabetically from btn65 to btnXlsx. They use the same order as
   * the constructor parameters and the lookups in bind, which keeps the three lists easy to
   * compare when a button is added or removed.
   */
  @NonNull
  public final MaterialButton btn65;

  @NonNull
  public final MaterialButton btnAlias;

  @NonNull
  public final MaterialButton btnBackup;

  @NonNull
  public final MaterialButton btnBatch;

  @NonNull
  public final MaterialButton btnBigFont;

  @NonNull
  public final MaterialButton btnBundle;

  @NonNull
  public final MaterialButton btnCallNotes;

  @NonNull
  public final MaterialButton btnCaseDash;

  @NonNull
  public final MaterialButton btnChartDaily;

  @NonNull
  public final MaterialButton btnChartDist;

  @NonNull
  public final MaterialButton btnChartHour;

  @NonNull
  public final MaterialButton btnChartType;

  @NonNull
  public final MaterialButton btnChat;

  @NonNull
  public final MaterialButton btnCommon;

  @NonNull
  public final MaterialButton btnContact;

  @NonNull
  public final MaterialButton btnContacts;

  @NonNull
  public final MaterialButton btnCopyIntel;

  @NonNull
  public final MaterialButton btnDiff;

  @NonNull
  public final MaterialButton btnDossier;

  @NonNull
  public final MaterialButton btnExec;

  @NonNull
  public final MaterialButton btnExportCsv;

  @NonNull
  public final MaterialButton btnExportPdf;

  @NonNull
  public final MaterialButton btnFav;

  @NonNull
  public final MaterialButton btnFiles;

  @NonNull
  public final MaterialButton btnGrid;

  @NonNull
  public final MaterialButton btnHelp;

  @NonNull
  public final MaterialButton btnKmz;

  @NonNull
  public final MaterialButton btnLabel;

  @NonNull
  public final MaterialButton btnLog;

  @NonNull
  public final MaterialButton btnMapPng;

  @NonNull
  public final MaterialButton btnMerge;

  @NonNull
  public final MaterialButton btnMulti;

  @NonNull
  public final MaterialButton btnNewCase;

  @NonNull
  public final MaterialButton btnNote;

  @NonNull
  public final MaterialButton btnOverlap;

  @NonNull
  public final MaterialButton btnOverlay2;

  @NonNull
  public final MaterialButton btnPickCdr;

  @NonNull
  public final MaterialButton btnPivot;

  @NonNull
  public final MaterialButton btnPlay;

  @NonNull
  public final MaterialButton btnPng;

  @NonNull
  public final MaterialButton btnQuality;

  @NonNull
  public final MaterialButton btnRange;

  @NonNull
  public final MaterialButton btnRelation;

  @NonNull
  public final MaterialButton btnRestore;

  @NonNull
  public final MaterialButton btnSearch;

  @NonNull
  public final MaterialButton btnSecurity;

  @NonNull
  public final MaterialButton btnSpeed;

  @NonNull
  public final MaterialButton btnStory;

  @NonNull
  public final MaterialButton btnSummary;

  @NonNull
  public final MaterialButton btnSwitchCase;

  @NonNull
  public final MaterialButton btnWatch;

  @NonNull
  public final MaterialButton btnWhatsNew;

  @NonNull
  public final MaterialButton btnXlsx;

  /**
   * The three custom views are held as their own classes, so callers reach their methods without
   * casting. If the layout put a different class under one of these ids, the lookup in bind would
   * fail with ClassCastException rather than reporting a missing view.
   */
  @NonNull
  public final CdrChartView cdrChart;

  @NonNull
  public final CdrGraphView cdrGraph;

  @NonNull
  public final CdrMapView cdrMap;

  /**
   * A LinearLayout inside the hierarchy, bound like any other child. It is not what getRoot
   * returns; rootView holds that.
   */
  @NonNull
  public final LinearLayout contentRoot;

  /**
   * etChat, etSearch and etWatch are AutoCompleteTextView, while etFrom, etNumA, etNumB and etTo
   * are plain EditText. Changing a view's class in the layout means changing its field type,
   * constructor parameter type and local variable type in bind together.
   */
  @NonNull
  public final AutoCompleteTextView etChat;

  @NonNull
  public final EditText etFrom;

  @NonNull
  public final EditText etNumA;

  @NonNull
  public final EditText etNumB;

  @NonNull
  public final AutoCompleteTextView etSearch;

  @NonNull
  public final EditText etTo;

  @NonNull
  public final AutoCompleteTextView etWatch;

  @NonNull
  public final SeekBar sbTimeline;

  /**
   * The TextView fields run alphabetically from tvAdvanced to tvWatch and close both the parameter
   * list and the lookup sequence.
   */
  @NonNull
  public final TextView tvAdvanced;

  @NonNull
  public final TextView tvAnomalies;

  @NonNull
  public final TextView tvCase;

  @NonNull
  public final TextView tvCdrFile;

  @NonNull
  public final TextView tvChat;

  @NonNull
  public final TextView tvCommon;

  @NonNull
  public final TextView tvContacts;

  @NonNull
  public final TextView tvIntel;

  @NonNull
  public final TextView tvKpi;

  @NonNull
  public final TextView tvNode;

  @NonNull
  public final TextView tvNotes;

  @NonNull
  public final TextView tvPeak;

  @NonNull
  public final TextView tvSearch;

  @NonNull
  public final TextView tvSummary;

  @NonNull
  public final TextView tvTimeline;

  @NonNull
  public final TextView tvWatch;

  /**
   * Private, so the only caller is bind, which passes references only after checking each one for
   * null. Every field therefore gets a view that exists. The constructor itself does no lookups
   * and no checks, and adding a view means adding a field, a parameter, an assignment here, a
   * lookup in bind and an argument in bind's return, all in matching positions.
   */
  private ActivityCdrOfflineBinding(@NonNull ScrollView rootView, @NonNull MaterialButton btn65,
      @NonNull MaterialButton btnAlias, @NonNull MaterialButton btnBackup,
      @NonNull MaterialButton btnBatch, @NonNull MaterialButton btnBigFont,
      @NonNull MaterialButton btnBundle, @NonNull MaterialButton btnCallNotes,
      @NonNull MaterialButton btnCaseDash, @NonNull MaterialButton btnChartDaily,
      @NonNull MaterialButton btnChartDist, @NonNull MaterialButton btnChartHour,
      @NonNull MaterialButton btnChartType, @NonNull MaterialButton btnChat,
      @NonNull MaterialButton btnCommon, @NonNull MaterialButton btnContact,
      @NonNull MaterialButton btnContacts, @NonNull MaterialButton btnCopyIntel,
      @NonNull MaterialButton btnDiff, @NonNull MaterialButton btnDossier,
      @NonNull MaterialButton btnExec, @NonNull MaterialButton btnExportCsv,
      @NonNull MaterialButton btnExportPdf, @NonNull MaterialButton btnFav,
      @NonNull MaterialButton btnFiles, @NonNull MaterialButton btnGrid,
      @NonNull MaterialButton btnHelp, @NonNull MaterialButton btnKmz,
      @NonNull MaterialButton btnLabel, @NonNull MaterialButton btnLog,
      @NonNull MaterialButton btnMapPng, @NonNull MaterialButton btnMerge,
      @NonNull MaterialButton btnMulti, @NonNull MaterialButton btnNewCase,
      @NonNull MaterialButton btnNote, @NonNull MaterialButton btnOverlap,
      @NonNull MaterialButton btnOverlay2, @NonNull MaterialButton btnPickCdr,
      @NonNull MaterialButton btnPivot, @NonNull MaterialButton btnPlay,
      @NonNull MaterialButton btnPng, @NonNull MaterialButton btnQuality,
      @NonNull MaterialButton btnRange, @NonNull MaterialButton btnRelation,
      @NonNull MaterialButton btnRestore, @NonNull MaterialButton btnSearch,
      @NonNull MaterialButton btnSecurity, @NonNull MaterialButton btnSpeed,
      @NonNull MaterialButton btnStory, @NonNull MaterialButton btnSummary,
      @NonNull MaterialButton btnSwitchCase, @NonNull MaterialButton btnWatch,
      @NonNull MaterialButton btnWhatsNew, @NonNull MaterialButton btnXlsx,
      @NonNull CdrChartView cdrChart, @NonNull CdrGraphView cdrGraph, @NonNull CdrMapView cdrMap,
      @NonNull LinearLayout contentRoot, @NonNull AutoCompleteTextView etChat,
      @NonNull EditText etFrom, @NonNull EditText etNumA, @NonNull EditText etNumB,
      @NonNull AutoCompleteTextView etSearch, @NonNull EditText etTo,
      @NonNull AutoCompleteTextView etWatch, @NonNull SeekBar sbTimeline,
      @NonNull TextView tvAdvanced, @NonNull TextView tvAnomalies, @NonNull TextView tvCase,
      @NonNull TextView tvCdrFile, @NonNull TextView tvChat, @NonNull TextView tvCommon,
      @NonNull TextView tvContacts, @NonNull TextView tvIntel, @NonNull TextView tvKpi,
      @NonNull TextView tvNode, @NonNull TextView tvNotes, @NonNull TextView tvPeak,
      @NonNull TextView tvSearch, @NonNull TextView tvSummary, @NonNull TextView tvTimeline,
      @NonNull TextView tvWatch) {
    // The @NonNull annotations are not enforced at runtime. Non-null values are guaranteed only
    // because bind is the sole caller and checks every reference before it gets here.
    this.rootView = rootView;
    this.btn65 = btn65;
    this.btnAlias = btnAlias;
    this.btnBackup = btnBackup;
    this.btnBatch = btnBatch;
    this.btnBigFont = btnBigFont;
    this.btnBundle = btnBundle;
    this.btnCallNotes = btnCallNotes;
    this.btnCaseDash = btnCaseDash;
    this.btnChartDaily = btnChartDaily;
    this.btnChartDist = btnChartDist;
    this.btnChartHour = btnChartHour;
    this.btnChartType = btnChartType;
    this.btnChat = btnChat;
    this.btnCommon = btnCommon;
    this.btnContact = btnContact;
    this.btnContacts = btnContacts;
    this.btnCopyIntel = btnCopyIntel;
    this.btnDiff = btnDiff;
    this.btnDossier = btnDossier;
    this.btnExec = btnExec;
    this.btnExportCsv = btnExportCsv;
    this.btnExportPdf = btnExportPdf;
    this.btnFav = btnFav;
    this.btnFiles = btnFiles;
    this.btnGrid = btnGrid;
    this.btnHelp = btnHelp;
    this.btnKmz = btnKmz;
    this.btnLabel = btnLabel;
    this.btnLog = btnLog;
    this.btnMapPng = btnMapPng;
    this.btnMerge = btnMerge;
    this.btnMulti = btnMulti;
    this.btnNewCase = btnNewCase;
    this.btnNote = btnNote;
    this.btnOverlap = btnOverlap;
    this.btnOverlay2 = btnOverlay2;
    this.btnPickCdr = btnPickCdr;
    this.btnPivot = btnPivot;
    this.btnPlay = btnPlay;
    this.btnPng = btnPng;
    this.btnQuality = btnQuality;
    this.btnRange = btnRange;
    this.btnRelation = btnRelation;
    this.btnRestore = btnRestore;
    this.btnSearch = btnSearch;
    this.btnSecurity = btnSecurity;
    this.btnSpeed = btnSpeed;
    this.btnStory = btnStory;
    this.btnSummary = btnSummary;
    this.btnSwitchCase = btnSwitchCase;
    this.btnWatch = btnWatch;
    this.btnWhatsNew = btnWhatsNew;
    this.btnXlsx = btnXlsx;
    this.cdrChart = cdrChart;
    this.cdrGraph = cdrGraph;
    this.cdrMap = cdrMap;
    this.contentRoot = contentRoot;
    this.etChat = etChat;
    this.etFrom = etFrom;
    this.etNumA = etNumA;
    this.etNumB = etNumB;
    this.etSearch = etSearch;
    this.etTo = etTo;
    this.etWatch = etWatch;
    this.sbTimeline = sbTimeline;
    this.tvAdvanced = tvAdvanced;
    this.tvAnomalies = tvAnomalies;
    this.tvCase = tvCase;
    this.tvCdrFile = tvCdrFile;
    this.tvChat = tvChat;
    this.tvCommon = tvCommon;
    this.tvContacts = tvContacts;
    this.tvIntel = tvIntel;
    this.tvKpi = tvKpi;
    this.tvNode = tvNode;
    this.tvNotes = tvNotes;
    this.tvPeak = tvPeak;
    this.tvSearch = tvSearch;
    this.tvSummary = tvSummary;
    this.tvTimeline = tvTimeline;
    this.tvWatch = tvWatch;
  }

  /**
   * Returns the stored root without any lookup. The ScrollView return type narrows the View type
   * declared by ViewBinding, so callers can use scrolling methods on it without a cast.
   */
  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityCdrOfflineBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and attachToParent false. The attach branch is skipped, no
    // parent supplies layout parameters, and the returned root stays detached until the caller
    // adds getRoot to a window or container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCdrOfflineBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here even when attachToParent is true. The parent is used only
    // to produce layout parameters for the root, and attaching is done separately below so the
    // method can return the inflated root itself rather than the parent.
    View root = inflater.inflate(R.layout.activity_cdr_offline, parent, false);
    // When attachToParent is true the parent must be non-null, or addView throws
    // NullPointerException. The root is added before bind runs, so if bind then throws for a
    // missing view, the root stays attached to the parent.
    if (attachToParent) {
      parent.addView(root);
    }
    // Both inflate variants funnel into bind, so they share its checks and its exception for a
    // missing view.
    return bind(root);
  }

  /**
   * Inflates nothing; it only searches the given root, so it also works for a root inflated
   * elsewhere, as long as the hierarchy contains every required id with the expected class. It
   * either returns a complete binding or throws.
   */
  @NonNull
  public static ActivityCdrOfflineBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; the first missing one ends the lookup.
    int id;
    // The labeled block lets any failed lookup jump past the return with break, straight to the
    // code that builds the error message. The shared variable id keeps the value of the lookup
    // that failed. Control can leave the block without returning only through such a break.
    missingId: {
      // Each step stores its id in the shared variable first and only then searches. That order is
      // what lets the message name the right view. ViewBindings.findChildViewById returns null
      // when no child carries the id, and the local variable's type fixes the cast it applies.
      id = R.id.btn65;
      MaterialButton btn65 = ViewBindings.findChildViewById(rootView, id);
      if (btn65 == null) {
        break missingId;
      }

      // The order of the steps decides which id is reported. If btnAlias and tvWatch were both
      // missing, the lookups stop at btnAlias, and the message names only btnAlias because tvWatch
      // is never searched.
      id = R.id.btnAlias;
      MaterialButton btnAlias = ViewBindings.findChildViewById(rootView, id);
      if (btnAlias == null) {
        break missingId;
      }

      id = R.id.btnBackup;
      MaterialButton btnBackup = ViewBindings.findChildViewById(rootView, id);
      if (btnBackup == null) {
        break missingId;
      }

      id = R.id.btnBatch;
      MaterialButton btnBatch = ViewBindings.findChildViewById(rootView, id);
      if (btnBatch == null) {
        break missingId;
      }

      id = R.id.btnBigFont;
      MaterialButton btnBigFont = ViewBindings.findChildViewById(rootView, id);
      if (btnBigFont == null) {
        break missingId;
      }

      id = R.id.btnBundle;
      MaterialButton btnBundle = ViewBindings.findChildViewById(rootView, id);
      if (btnBundle == null) {
        break missingId;
      }

      id = R.id.btnCallNotes;
      MaterialButton btnCallNotes = ViewBindings.findChildViewById(rootView, id);
      if (btnCallNotes == null) {
        break missingId;
      }

      id = R.id.btnCaseDash;
      MaterialButton btnCaseDash = ViewBindings.findChildViewById(rootView, id);
      if (btnCaseDash == null) {
        break missingId;
      }

      id = R.id.btnChartDaily;
      MaterialButton btnChartDaily = ViewBindings.findChildViewById(rootView, id);
      if (btnChartDaily == null) {
        break missingId;
      }

      id = R.id.btnChartDist;
      MaterialButton btnChartDist = ViewBindings.findChildViewById(rootView, id);
      if (btnChartDist == null) {
        break missingId;
      }

      id = R.id.btnChartHour;
      MaterialButton btnChartHour = ViewBindings.findChildViewById(rootView, id);
      if (btnChartHour == null) {
        break missingId;
      }

      id = R.id.btnChartType;
      MaterialButton btnChartType = ViewBindings.findChildViewById(rootView, id);
      if (btnChartType == null) {
        break missingId;
      }

      id = R.id.btnChat;
      MaterialButton btnChat = ViewBindings.findChildViewById(rootView, id);
      if (btnChat == null) {
        break missingId;
      }

      id = R.id.btnCommon;
      MaterialButton btnCommon = ViewBindings.findChildViewById(rootView, id);
      if (btnCommon == null) {
        break missingId;
      }

      id = R.id.btnContact;
      MaterialButton btnContact = ViewBindings.findChildViewById(rootView, id);
      if (btnContact == null) {
        break missingId;
      }

      id = R.id.btnContacts;
      MaterialButton btnContacts = ViewBindings.findChildViewById(rootView, id);
      if (btnContacts == null) {
        break missingId;
      }

      id = R.id.btnCopyIntel;
      MaterialButton btnCopyIntel = ViewBindings.findChildViewById(rootView, id);
      if (btnCopyIntel == null) {
        break missingId;
      }

      id = R.id.btnDiff;
      MaterialButton btnDiff = ViewBindings.findChildViewById(rootView, id);
      if (btnDiff == null) {
        break missingId;
      }

      id = R.id.btnDossier;
      MaterialButton btnDossier = ViewBindings.findChildViewById(rootView, id);
      if (btnDossier == null) {
        break missingId;
      }

      id = R.id.btnExec;
      MaterialButton btnExec = ViewBindings.findChildViewById(rootView, id);
      if (btnExec == null) {
        break missingId;
      }

      id = R.id.btnExportCsv;
      MaterialButton btnExportCsv = ViewBindings.findChildViewById(rootView, id);
      if (btnExportCsv == null) {
        break missingId;
      }

      id = R.id.btnExportPdf;
      MaterialButton btnExportPdf = ViewBindings.findChildViewById(rootView, id);
      if (btnExportPdf == null) {
        break missingId;
      }

      id = R.id.btnFav;
      MaterialButton btnFav = ViewBindings.findChildViewById(rootView, id);
      if (btnFav == null) {
        break missingId;
      }

      id = R.id.btnFiles;
      MaterialButton btnFiles = ViewBindings.findChildViewById(rootView, id);
      if (btnFiles == null) {
        break missingId;
      }

      id = R.id.btnGrid;
      MaterialButton btnGrid = ViewBindings.findChildViewById(rootView, id);
      if (btnGrid == null) {
        break missingId;
      }

      id = R.id.btnHelp;
      MaterialButton btnHelp = ViewBindings.findChildViewById(rootView, id);
      if (btnHelp == null) {
        break missingId;
      }

      id = R.id.btnKmz;
      MaterialButton btnKmz = ViewBindings.findChildViewById(rootView, id);
      if (btnKmz == null) {
        break missingId;
      }

      id = R.id.btnLabel;
      MaterialButton btnLabel = ViewBindings.findChildViewById(rootView, id);
      if (btnLabel == null) {
        break missingId;
      }

      id = R.id.btnLog;
      MaterialButton btnLog = ViewBindings.findChildViewById(rootView, id);
      if (btnLog == null) {
        break missingId;
      }

      id = R.id.btnMapPng;
      MaterialButton btnMapPng = ViewBindings.findChildViewById(rootView, id);
      if (btnMapPng == null) {
        break missingId;
      }

      id = R.id.btnMerge;
      MaterialButton btnMerge = ViewBindings.findChildViewById(rootView, id);
      if (btnMerge == null) {
        break missingId;
      }

      id = R.id.btnMulti;
      MaterialButton btnMulti = ViewBindings.findChildViewById(rootView, id);
      if (btnMulti == null) {
        break missingId;
      }

      id = R.id.btnNewCase;
      MaterialButton btnNewCase = ViewBindings.findChildViewById(rootView, id);
      if (btnNewCase == null) {
        break missingId;
      }

      id = R.id.btnNote;
      MaterialButton btnNote = ViewBindings.findChildViewById(rootView, id);
      if (btnNote == null) {
        break missingId;
      }

      id = R.id.btnOverlap;
      MaterialButton btnOverlap = ViewBindings.findChildViewById(rootView, id);
      if (btnOverlap == null) {
        break missingId;
      }

      id = R.id.btnOverlay2;
      MaterialButton btnOverlay2 = ViewBindings.findChildViewById(rootView, id);
      if (btnOverlay2 == null) {
        break missingId;
      }

      id = R.id.btnPickCdr;
      MaterialButton btnPickCdr = ViewBindings.findChildViewById(rootView, id);
      if (btnPickCdr == null) {
        break missingId;
      }

      id = R.id.btnPivot;
      MaterialButton btnPivot = ViewBindings.findChildViewById(rootView, id);
      if (btnPivot == null) {
        break missingId;
      }

      id = R.id.btnPlay;
      MaterialButton btnPlay = ViewBindings.findChildViewById(rootView, id);
      if (btnPlay == null) {
        break missingId;
      }

      id = R.id.btnPng;
      MaterialButton btnPng = ViewBindings.findChildViewById(rootView, id);
      if (btnPng == null) {
        break missingId;
      }

      id = R.id.btnQuality;
      MaterialButton btnQuality = ViewBindings.findChildViewById(rootView, id);
      if (btnQuality == null) {
        break missingId;
      }

      id = R.id.btnRange;
      MaterialButton btnRange = ViewBindings.findChildViewById(rootView, id);
      if (btnRange == null) {
        break missingId;
      }

      id = R.id.btnRelation;
      MaterialButton btnRelation = ViewBindings.findChildViewById(rootView, id);
      if (btnRelation == null) {
        break missingId;
      }

      id = R.id.btnRestore;
      MaterialButton btnRestore = ViewBindings.findChildViewById(rootView, id);
      if (btnRestore == null) {
        break missingId;
      }

      id = R.id.btnSearch;
      MaterialButton btnSearch = ViewBindings.findChildViewById(rootView, id);
      if (btnSearch == null) {
        break missingId;
      }

      id = R.id.btnSecurity;
      MaterialButton btnSecurity = ViewBindings.findChildViewById(rootView, id);
      if (btnSecurity == null) {
        break missingId;
      }

      id = R.id.btnSpeed;
      MaterialButton btnSpeed = ViewBindings.findChildViewById(rootView, id);
      if (btnSpeed == null) {
        break missingId;
      }

      id = R.id.btnStory;
      MaterialButton btnStory = ViewBindings.findChildViewById(rootView, id);
      if (btnStory == null) {
        break missingId;
      }

      id = R.id.btnSummary;
      MaterialButton btnSummary = ViewBindings.findChildViewById(rootView, id);
      if (btnSummary == null) {
        break missingId;
      }

      id = R.id.btnSwitchCase;
      MaterialButton btnSwitchCase = ViewBindings.findChildViewById(rootView, id);
      if (btnSwitchCase == null) {
        break missingId;
      }

      id = R.id.btnWatch;
      MaterialButton btnWatch = ViewBindings.findChildViewById(rootView, id);
      if (btnWatch == null) {
        break missingId;
      }

      id = R.id.btnWhatsNew;
      MaterialButton btnWhatsNew = ViewBindings.findChildViewById(rootView, id);
      if (btnWhatsNew == null) {
        break missingId;
      }

      id = R.id.btnXlsx;
      MaterialButton btnXlsx = ViewBindings.findChildViewById(rootView, id);
      if (btnXlsx == null) {
        break missingId;
      }

      // Custom view classes go through the same generic lookup. A child found under cdrChart that
      // is not a CdrChartView throws ClassCastException at this assignment and never reaches the
      // null check.
      id = R.id.cdrChart;
      CdrChartView cdrChart = ViewBindings.findChildViewById(rootView, id);
      if (cdrChart == null) {
        break missingId;
      }

      id = R.id.cdrGraph;
      CdrGraphView cdrGraph = ViewBindings.findChildViewById(rootView, id);
      if (cdrGraph == null) {
        break missingId;
      }

      id = R.id.cdrMap;
      CdrMapView cdrMap = ViewBindings.findChildViewById(rootView, id);
      if (cdrMap == null) {
        break missingId;
      }

      // Although contentRoot is a container, it gets no special treatment. The search from
      // rootView reaches nested views on its own, so no other lookup depends on this one having
      // succeeded.
      id = R.id.contentRoot;
      LinearLayout contentRoot = ViewBindings.findChildViewById(rootView, id);
      if (contentRoot == null) {
        break missingId;
      }

      // The lookup type has to match the field type. If the layout declared etChat as a plain
      // EditText, this assignment would throw ClassCastException, because AutoCompleteTextView is
      // a subclass of EditText, not the other way round.
      id = R.id.etChat;
      AutoCompleteTextView etChat = ViewBindings.findChildViewById(rootView, id);
      if (etChat == null) {
        break missingId;
      }

      id = R.id.etFrom;
      EditText etFrom = ViewBindings.findChildViewById(rootView, id);
      if (etFrom == null) {
        break missingId;
      }

      id = R.id.etNumA;
      EditText etNumA = ViewBindings.findChildViewById(rootView, id);
      if (etNumA == null) {
        break missingId;
      }

      id = R.id.etNumB;
      EditText etNumB = ViewBindings.findChildViewById(rootView, id);
      if (etNumB == null) {
        break missingId;
      }

      id = R.id.etSearch;
      AutoCompleteTextView etSearch = ViewBindings.findChildViewById(rootView, id);
      if (etSearch == null) {
        break missingId;
      }

      id = R.id.etTo;
      EditText etTo = ViewBindings.findChildViewById(rootView, id);
      if (etTo == null) {
        break missingId;
      }

      id = R.id.etWatch;
      AutoCompleteTextView etWatch = ViewBindings.findChildViewById(rootView, id);
      if (etWatch == null) {
        break missingId;
      }

      // The SeekBar comes last among the input views. Like the others, it is only found here, and
      // any listener or range setup belongs to the code that uses the returned binding.
      id = R.id.sbTimeline;
      SeekBar sbTimeline = ViewBindings.findChildViewById(rootView, id);
      if (sbTimeline == null) {
        break missingId;
      }

      // From here on every lookup expects a TextView. A view of a TextView subclass under one of
      // these ids still passes, because the cast accepts subclasses.
      id = R.id.tvAdvanced;
      TextView tvAdvanced = ViewBindings.findChildViewById(rootView, id);
      if (tvAdvanced == null) {
        break missingId;
      }

      id = R.id.tvAnomalies;
      TextView tvAnomalies = ViewBindings.findChildViewById(rootView, id);
      if (tvAnomalies == null) {
        break missingId;
      }

      id = R.id.tvCase;
      TextView tvCase = ViewBindings.findChildViewById(rootView, id);
      if (tvCase == null) {
        break missingId;
      }

      id = R.id.tvCdrFile;
      TextView tvCdrFile = ViewBindings.findChildViewById(rootView, id);
      if (tvCdrFile == null) {
        break missingId;
      }

      id = R.id.tvChat;
      TextView tvChat = ViewBindings.findChildViewById(rootView, id);
      if (tvChat == null) {
        break missingId;
      }

      id = R.id.tvCommon;
      TextView tvCommon = ViewBindings.findChildViewById(rootView, id);
      if (tvCommon == null) {
        break missingId;
      }

      id = R.id.tvContacts;
      TextView tvContacts = ViewBindings.findChildViewById(rootView, id);
      if (tvContacts == null) {
        break missingId;
      }

      id = R.id.tvIntel;
      TextView tvIntel = ViewBindings.findChildViewById(rootView, id);
      if (tvIntel == null) {
        break missingId;
      }

      id = R.id.tvKpi;
      TextView tvKpi = ViewBindings.findChildViewById(rootView, id);
      if (tvKpi == null) {
        break missingId;
      }

      id = R.id.tvNode;
      TextView tvNode = ViewBindings.findChildViewById(rootView, id);
      if (tvNode == null) {
        break missingId;
      }

      id = R.id.tvNotes;
      TextView tvNotes = ViewBindings.findChildViewById(rootView, id);
      if (tvNotes == null) {
        break missingId;
      }

      id = R.id.tvPeak;
      TextView tvPeak = ViewBindings.findChildViewById(rootView, id);
      if (tvPeak == null) {
        break missingId;
      }

      id = R.id.tvSearch;
      TextView tvSearch = ViewBindings.findChildViewById(rootView, id);
      if (tvSearch == null) {
        break missingId;
      }

      id = R.id.tvSummary;
      TextView tvSummary = ViewBindings.findChildViewById(rootView, id);
      if (tvSummary == null) {
        break missingId;
      }

      id = R.id.tvTimeline;
      TextView tvTimeline = ViewBindings.findChildViewById(rootView, id);
      if (tvTimeline == null) {
        break missingId;
      }

      // Last lookup. Once it passes, every local variable is non-null, which is the condition the
      // constructor's parameters declare.
      id = R.id.tvWatch;
      TextView tvWatch = ViewBindings.findChildViewById(rootView, id);
      if (tvWatch == null) {
        break missingId;
      }

      // The arguments must follow the constructor's parameter order exactly. Long runs of
      // parameters share a type, so swapping two, such as btnChartDaily and btnChartDist, would
      // still compile but would bind each field to the other button. The cast to ScrollView
      // happens here, after all lookups, so a root of the wrong class is reported only when every
      // child was found.
      return new ActivityCdrOfflineBinding((ScrollView) rootView, btn65, btnAlias, btnBackup,
          btnBatch, btnBigFont, btnBundle, btnCallNotes, btnCaseDash, btnChartDaily, btnChartDist,
          btnChartHour, btnChartType, btnChat, btnCommon, btnContact, btnContacts, btnCopyIntel,
          btnDiff, btnDossier, btnExec, btnExportCsv, btnExportPdf, btnFav, btnFiles, btnGrid,
          btnHelp, btnKmz, btnLabel, btnLog, btnMapPng, btnMerge, btnMulti, btnNewCase, btnNote,
          btnOverlap, btnOverlay2, btnPickCdr, btnPivot, btnPlay, btnPng, btnQuality, btnRange,
          btnRelation, btnRestore, btnSearch, btnSecurity, btnSpeed, btnStory, btnSummary,
          btnSwitchCase, btnWatch, btnWhatsNew, btnXlsx, cdrChart, cdrGraph, cdrMap, contentRoot,
          etChat, etFrom, etNumA, etNumB, etSearch, etTo, etWatch, sbTimeline, tvAdvanced,
          tvAnomalies, tvCase, tvCdrFile, tvChat, tvCommon, tvContacts, tvIntel, tvKpi, tvNode,
          tvNotes, tvPeak, tvSearch, tvSummary, tvTimeline, tvWatch);
    }
    // Reached only through a break, with id set to the lookup that failed. For example, if btnKmz
    // is absent, id equals R.id.btnKmz, and getResourceName turns it into the full
    // package:type/entry resource name used in the message.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing instead of returning null means callers never get a partly bound object. The
    // inflate methods do not catch this, so the exception reaches whoever started the inflation.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
