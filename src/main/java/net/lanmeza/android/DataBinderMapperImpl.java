/*
 * Turns an inflated root view and its integer layout resource id into the matching typed binding
 * object for the 28 layouts of this package, and answers the reverse lookups the data binding
 * library asks a mapper for. A layout id is first narrowed to a small local number through
 * INTERNAL_LAYOUT_ID_LOOKUP. A switch on that number then compares the root view's tag string
 * against the tag or tags accepted for that layout and builds the binding class the matching tag
 * names. Two lazily loaded holder classes serve the other direction: tag string to layout id, and
 * variable id to variable name. Layouts this class does not know yield null or zero rather than an
 * error, and collectDependencies lists the other mappers that cover the rest.
 */
package net.lanmeza.android;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import net.lanmeza.android.databinding.ActivityBookInfoBindingImpl;
import net.lanmeza.android.databinding.ActivityMobyReaderBindingImpl;
import net.lanmeza.android.databinding.ActivityMobySummaryBindingImpl;
import net.lanmeza.android.databinding.ActivityMyActivitiesAnswerBindingImpl;
import net.lanmeza.android.databinding.ActivityMyActivitiesAnswerItemBindingImpl;
import net.lanmeza.android.databinding.ActivityMyActivitiesContentHistoryBindingImpl;
import net.lanmeza.android.databinding.ActivityMyActivitiesContentHistoryItemBindingImpl;
import net.lanmeza.android.databinding.ActivityMyActivitiesContentItemBindingImpl;
import net.lanmeza.android.databinding.ActivityMyActivitiesContentListBindingImpl;
import net.lanmeza.android.databinding.ActivityMyActivitiesContentListBindingSw600dpImpl;
import net.lanmeza.android.databinding.ActivityMyActivitiesContentListItemBindingImpl;
import net.lanmeza.android.databinding.ActivityMyActivitiesContentsBindingImpl;
import net.lanmeza.android.databinding.ActivityMyActivitiesContentsBindingSw600dpImpl;
import net.lanmeza.android.databinding.ActivityMyActivitiesHistoryAnswerItemBindingImpl;
import net.lanmeza.android.databinding.ActivityMyActivitiesMainBindingImpl;
import net.lanmeza.android.databinding.ActivityMyActivitiesMaterialItemBindingImpl;
import net.lanmeza.android.databinding.ActivityMyActivitiesMaterialListItemBindingImpl;
import net.lanmeza.android.databinding.ActivityMyActivitiesOpenContentBindingImpl;
import net.lanmeza.android.databinding.ActivityMyActivitiesOpenMaterialBindingImpl;
import net.lanmeza.android.databinding.ActivityNavBindingImpl;
import net.lanmeza.android.databinding.DialogMobyConfigBindingImpl;
import net.lanmeza.android.databinding.FragmentContentTimeLimitWarningBindingImpl;
import net.lanmeza.android.databinding.FragmentMyActivitiesAlertBindingImpl;
import net.lanmeza.android.databinding.FragmentMyActivitiesAlertBindingSw600dpImpl;
import net.lanmeza.android.databinding.FragmentMyActivitiesAlertItemBindingImpl;
import net.lanmeza.android.databinding.FragmentMyActivitiesAlertItemBindingSw600dpImpl;
import net.lanmeza.android.databinding.FragmentMyActivitiesMaterialBindingImpl;
import net.lanmeza.android.databinding.FragmentMyActivitiesMaterialListBindingImpl;
import net.lanmeza.android.databinding.FragmentMyActivitiesSubjectBindingImpl;
import net.lanmeza.android.databinding.FragmentMyActivitiesSubjectItemBindingImpl;
import net.lanmeza.android.databinding.FragmentMyActivitiesSubjectItemBindingSw600dpImpl;
import net.lanmeza.android.databinding.HistoryAttachmentItemBindingImpl;
import net.lanmeza.android.databinding.MyActivitiesBottomSheetHistoryBindingImpl;

/**
 * Holds no instance state; every table is static and filled once during class initialization, so
 * one instance can be shared and its methods called in any order.
 */
public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * Local layout numbers run from 1 to 28 with no gaps; 0 is left unused because
   * SparseIntArray.get returns 0 for a missing key, which getDataBinder reads as "not one of these
   * layouts". A new layout needs the next free number, a put below and a case in the switch.
   */
  private static final int LAYOUT_ACTIVITYBOOKINFO = 1;

  private static final int LAYOUT_ACTIVITYMOBYREADER = 2;

  private static final int LAYOUT_ACTIVITYMOBYSUMMARY = 3;

  private static final int LAYOUT_ACTIVITYMYACTIVITIESANSWER = 4;

  private static final int LAYOUT_ACTIVITYMYACTIVITIESANSWERITEM = 5;

  private static final int LAYOUT_ACTIVITYMYACTIVITIESCONTENTHISTORY = 6;

  private static final int LAYOUT_ACTIVITYMYACTIVITIESCONTENTHISTORYITEM = 7;

  private static final int LAYOUT_ACTIVITYMYACTIVITIESCONTENTITEM = 8;

  private static final int LAYOUT_ACTIVITYMYACTIVITIESCONTENTLIST = 9;

  private static final int LAYOUT_ACTIVITYMYACTIVITIESCONTENTLISTITEM = 10;

  private static final int LAYOUT_ACTIVITYMYACTIVITIESCONTENTS = 11;

  private static final int LAYOUT_ACTIVITYMYACTIVITIESHISTORYANSWERITEM = 12;

  private static final int LAYOUT_ACTIVITYMYACTIVITIESMAIN = 13;

  private static final int LAYOUT_ACTIVITYMYACTIVITIESMATERIALITEM = 14;

  private static final int LAYOUT_ACTIVITYMYACTIVITIESMATERIALLISTITEM = 15;

  private static final int LAYOUT_ACTIVITYMYACTIVITIESOPENCONTENT = 16;

  private static final int LAYOUT_ACTIVITYMYACTIVITIESOPENMATERIAL = 17;

  private static final int LAYOUT_ACTIVITYNAV = 18;

  private static final int LAYOUT_DIALOGMOBYCONFIG = 19;

  private static final int LAYOUT_FRAGMENTCONTENTTIMELIMITWARNING = 20;

  private static final int LAYOUT_FRAGMENTMYACTIVITIESALERT = 21;

  private static final int LAYOUT_FRAGMENTMYACTIVITIESALERTITEM = 22;

  private static final int LAYOUT_FRAGMENTMYACTIVITIESMATERIAL = 23;

  private static final int LAYOUT_FRAGMENTMYACTIVITIESMATERIALLIST = 24;

  private static final int LAYOUT_FRAGMENTMYACTIVITIESSUBJECT = 25;

  private static final int LAYOUT_FRAGMENTMYACTIVITIESSUBJECTITEM = 26;

  private static final int LAYOUT_HISTORYATTACHMENTITEM = 27;

  private static final int LAYOUT_MYACTIVITIESBOTTOMSHEETHISTORY = 28;

  /**
   * Maps each R.layout id to the local number above; the initial capacity matches the 28 puts in
   * the static block, one per layout, so no layout appears twice.
   */
  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(28);

  static {
    // Each put pairs one resource id with one local number; the local numbers are distinct, so
    // each case of the switch in getDataBinder is reached from exactly one resource id.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_book_info, LAYOUT_ACTIVITYBOOKINFO);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_moby_reader, LAYOUT_ACTIVITYMOBYREADER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_moby_summary, LAYOUT_ACTIVITYMOBYSUMMARY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_my_activities_answer, LAYOUT_ACTIVITYMYACTIVITIESANSWER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_my_activities_answer_item, LAYOUT_ACTIVITYMYACTIVITIESANSWERITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_my_activities_content_history, LAYOUT_ACTIVITYMYACTIVITIESCONTENTHISTORY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_my_activities_content_history_item, LAYOUT_ACTIVITYMYACTIVITIESCONTENTHISTORYITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_my_activities_content_item, LAYOUT_ACTIVITYMYACTIVITIESCONTENTITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_my_activities_content_list, LAYOUT_ACTIVITYMYACTIVITIESCONTENTLIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_my_activities_content_list_item, LAYOUT_ACTIVITYMYACTIVITIESCONTENTLISTITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_my_activities_contents, LAYOUT_ACTIVITYMYACTIVITIESCONTENTS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_my_activities_history_answer_item, LAYOUT_ACTIVITYMYACTIVITIESHISTORYANSWERITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_my_activities_main, LAYOUT_ACTIVITYMYACTIVITIESMAIN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_my_activities_material_item, LAYOUT_ACTIVITYMYACTIVITIESMATERIALITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_my_activities_material_list_item, LAYOUT_ACTIVITYMYACTIVITIESMATERIALLISTITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_my_activities_open_content, LAYOUT_ACTIVITYMYACTIVITIESOPENCONTENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_my_activities_open_material, LAYOUT_ACTIVITYMYACTIVITIESOPENMATERIAL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_nav, LAYOUT_ACTIVITYNAV);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_moby_config, LAYOUT_DIALOGMOBYCONFIG);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_content_time_limit_warning, LAYOUT_FRAGMENTCONTENTTIMELIMITWARNING);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_my_activities_alert, LAYOUT_FRAGMENTMYACTIVITIESALERT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_my_activities_alert_item, LAYOUT_FRAGMENTMYACTIVITIESALERTITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_my_activities_material, LAYOUT_FRAGMENTMYACTIVITIESMATERIAL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_my_activities_material_list, LAYOUT_FRAGMENTMYACTIVITIESMATERIALLIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_my_activities_subject, LAYOUT_FRAGMENTMYACTIVITIESSUBJECT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_my_activities_subject_item, LAYOUT_FRAGMENTMYACTIVITIESSUBJECTITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.history_attachment_item, LAYOUT_HISTORYATTACHMENTITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.my_activities_bottom_sheet_history, LAYOUT_MYACTIVITIESBOTTOMSHEETHISTORY);
  }

  /**
   * Builds the binding for a single root view. An unknown layoutId returns null without touching
   * the view; a known one requires a non-null tag and a tag equal to one of the strings listed for
   * that layout, otherwise it throws. For example, a view inflated from R.layout.activity_nav maps
   * to 18, and with tag "layout/activity_nav_0" yields a new ActivityNavBindingImpl built from the
   * component and view.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // A layoutId absent from the table comes back as 0, the default of SparseIntArray.get, which
    // the test below treats as a miss.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    // Every value stored in the table is between 1 and 28, so any positive result has a case in
    // the switch and the final return null is only reached for unknown ids.
    if(localizedLayoutId > 0) {
      // The tag is read once and reused by every comparison, so the null check below covers all
      // cases before any string is compared.
      final Object tag = view.getTag();
      // A known layout whose root carries no tag cannot be matched to a binding class, so this
      // throws a RuntimeException instead of returning null the way an unknown layout does.
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // No default branch is needed: each local number in the table has its own case, and every
      // case either returns a binding or throws.
      switch(localizedLayoutId) {
        // Each case calls equals on the string literal rather than on the tag, so the comparison
        // never depends on the tag's own equals; a tag of another type or a differently spelled
        // string falls through to the throw.
        case  LAYOUT_ACTIVITYBOOKINFO: {
          if ("layout/activity_book_info_0".equals(tag)) {
            return new ActivityBookInfoBindingImpl(component, view);
          }
          // The message carries both the layout name and the tag actually received, which shows
          // whether the view came from another layout or from a variant this case does not list.
          throw new IllegalArgumentException("The tag for activity_book_info is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYMOBYREADER: {
          if ("layout/activity_moby_reader_0".equals(tag)) {
            return new ActivityMobyReaderBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_moby_reader is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYMOBYSUMMARY: {
          if ("layout/activity_moby_summary_0".equals(tag)) {
            return new ActivityMobySummaryBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_moby_summary is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYMYACTIVITIESANSWER: {
          if ("layout/activity_my_activities_answer_0".equals(tag)) {
            return new ActivityMyActivitiesAnswerBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_my_activities_answer is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYMYACTIVITIESANSWERITEM: {
          if ("layout/activity_my_activities_answer_item_0".equals(tag)) {
            return new ActivityMyActivitiesAnswerItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_my_activities_answer_item is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYMYACTIVITIESCONTENTHISTORY: {
          if ("layout/activity_my_activities_content_history_0".equals(tag)) {
            return new ActivityMyActivitiesContentHistoryBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_my_activities_content_history is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYMYACTIVITIESCONTENTHISTORYITEM: {
          if ("layout/activity_my_activities_content_history_item_0".equals(tag)) {
            return new ActivityMyActivitiesContentHistoryItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_my_activities_content_history_item is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYMYACTIVITIESCONTENTITEM: {
          if ("layout/activity_my_activities_content_item_0".equals(tag)) {
            return new ActivityMyActivitiesContentItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_my_activities_content_item is invalid. Received: " + tag);
        }
        // This layout accepts two tags: the "layout-sw600dp/" one builds the Sw600dp binding
        // class, the plain "layout/" one the default class. The strings differ, so the order of
        // the two checks does not change which class is chosen.
        case  LAYOUT_ACTIVITYMYACTIVITIESCONTENTLIST: {
          if ("layout-sw600dp/activity_my_activities_content_list_0".equals(tag)) {
            return new ActivityMyActivitiesContentListBindingSw600dpImpl(component, view);
          }
          if ("layout/activity_my_activities_content_list_0".equals(tag)) {
            return new ActivityMyActivitiesContentListBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_my_activities_content_list is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYMYACTIVITIESCONTENTLISTITEM: {
          if ("layout/activity_my_activities_content_list_item_0".equals(tag)) {
            return new ActivityMyActivitiesContentListItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_my_activities_content_list_item is invalid. Received: " + tag);
        }
        // Same two-tag pattern as above: one local number, two accepted tags, two binding classes,
        // and any other tag throws.
        case  LAYOUT_ACTIVITYMYACTIVITIESCONTENTS: {
          if ("layout-sw600dp/activity_my_activities_contents_0".equals(tag)) {
            return new ActivityMyActivitiesContentsBindingSw600dpImpl(component, view);
          }
          if ("layout/activity_my_activities_contents_0".equals(tag)) {
            return new ActivityMyActivitiesContentsBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_my_activities_contents is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYMYACTIVITIESHISTORYANSWERITEM: {
          if ("layout/activity_my_activities_history_answer_item_0".equals(tag)) {
            return new ActivityMyActivitiesHistoryAnswerItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_my_activities_history_answer_item is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYMYACTIVITIESMAIN: {
          if ("layout/activity_my_activities_main_0".equals(tag)) {
            return new ActivityMyActivitiesMainBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_my_activities_main is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYMYACTIVITIESMATERIALITEM: {
          if ("layout/activity_my_activities_material_item_0".equals(tag)) {
            return new ActivityMyActivitiesMaterialItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_my_activities_material_item is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYMYACTIVITIESMATERIALLISTITEM: {
          if ("layout/activity_my_activities_material_list_item_0".equals(tag)) {
            return new ActivityMyActivitiesMaterialListItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_my_activities_material_list_item is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYMYACTIVITIESOPENCONTENT: {
          if ("layout/activity_my_activities_open_content_0".equals(tag)) {
            return new ActivityMyActivitiesOpenContentBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_my_activities_open_content is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYMYACTIVITIESOPENMATERIAL: {
          if ("layout/activity_my_activities_open_material_0".equals(tag)) {
            return new ActivityMyActivitiesOpenMaterialBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_my_activities_open_material is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYNAV: {
          if ("layout/activity_nav_0".equals(tag)) {
            return new ActivityNavBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_nav is invalid. Received: " + tag);
        }
        case  LAYOUT_DIALOGMOBYCONFIG: {
          if ("layout/dialog_moby_config_0".equals(tag)) {
            return new DialogMobyConfigBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_moby_config is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTCONTENTTIMELIMITWARNING: {
          if ("layout/fragment_content_time_limit_warning_0".equals(tag)) {
            return new FragmentContentTimeLimitWarningBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_content_time_limit_warning is invalid. Received: " + tag);
        }
        // Again one layout with two accepted tags; both tags are also keys in InnerLayoutIdLookup,
        // and both map back to R.layout.fragment_my_activities_alert.
        case  LAYOUT_FRAGMENTMYACTIVITIESALERT: {
          if ("layout-sw600dp/fragment_my_activities_alert_0".equals(tag)) {
            return new FragmentMyActivitiesAlertBindingSw600dpImpl(component, view);
          }
          if ("layout/fragment_my_activities_alert_0".equals(tag)) {
            return new FragmentMyActivitiesAlertBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_my_activities_alert is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTMYACTIVITIESALERTITEM: {
          if ("layout-sw600dp/fragment_my_activities_alert_item_0".equals(tag)) {
            return new FragmentMyActivitiesAlertItemBindingSw600dpImpl(component, view);
          }
          if ("layout/fragment_my_activities_alert_item_0".equals(tag)) {
            return new FragmentMyActivitiesAlertItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_my_activities_alert_item is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTMYACTIVITIESMATERIAL: {
          if ("layout/fragment_my_activities_material_0".equals(tag)) {
            return new FragmentMyActivitiesMaterialBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_my_activities_material is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTMYACTIVITIESMATERIALLIST: {
          if ("layout/fragment_my_activities_material_list_0".equals(tag)) {
            return new FragmentMyActivitiesMaterialListBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_my_activities_material_list is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTMYACTIVITIESSUBJECT: {
          if ("layout/fragment_my_activities_subject_0".equals(tag)) {
            return new FragmentMyActivitiesSubjectBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_my_activities_subject is invalid. Received: " + tag);
        }
        // The last two-tag layout; the five layouts handled this way are the ones whose
        // "layout-sw600dp/" tags also appear in InnerLayoutIdLookup.
        case  LAYOUT_FRAGMENTMYACTIVITIESSUBJECTITEM: {
          if ("layout-sw600dp/fragment_my_activities_subject_item_0".equals(tag)) {
            return new FragmentMyActivitiesSubjectItemBindingSw600dpImpl(component, view);
          }
          if ("layout/fragment_my_activities_subject_item_0".equals(tag)) {
            return new FragmentMyActivitiesSubjectItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_my_activities_subject_item is invalid. Received: " + tag);
        }
        case  LAYOUT_HISTORYATTACHMENTITEM: {
          if ("layout/history_attachment_item_0".equals(tag)) {
            return new HistoryAttachmentItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for history_attachment_item is invalid. Received: " + tag);
        }
        case  LAYOUT_MYACTIVITIESBOTTOMSHEETHISTORY: {
          if ("layout/my_activities_bottom_sheet_history_0".equals(tag)) {
            return new MyActivitiesBottomSheetHistoryBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for my_activities_bottom_sheet_history is invalid. Received: " + tag);
        }
      }
    }
    // Reached only when layoutId is not in INTERNAL_LAYOUT_ID_LOOKUP, so null here means "not this
    // mapper's layout" and never "bad view".
    return null;
  }

  /**
   * Overload for a layout whose root yields several views. A null or empty array and an unknown
   * layout both return null; for a known layout the only work is the tag check on the first view,
   * after which it still returns null, since no case builds a binding from an array of views.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    // Checked first so that views[0] below is never read from a null or empty array.
    if(views == null || views.length == 0) {
      return null;
    }
    // Same lookup as the single-view overload, with 0 meaning the layout is not one of these.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId <= 0) {
      return null;
    }
    // Only check tag for the first view.
    if(views[0].getTag() == null) {
      // Same error as the single-view overload when a known layout's first view is untagged.
      throw new RuntimeException("view must have a tag");
    }
    return null;
  }

  /**
   * Turns a root view tag back into its R.layout id. A null tag or a tag not in the table returns
   * 0. For example, "layout-sw600dp/fragment_my_activities_alert_0" and
   * "layout/fragment_my_activities_alert_0" both return R.layout.fragment_my_activities_alert,
   * which INTERNAL_LAYOUT_ID_LOOKUP then maps to 21.
   */
  @Override
  public int getLayoutId(String tag) {
    // HashMap would accept a null key, so this check, not the map, is what makes a null tag return
    // 0.
    if (tag == null) {
      return 0;
    }
    // The first access to InnerLayoutIdLookup here initializes that class and fills its map, so
    // the table costs nothing until the first tag lookup.
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    // The unboxing is guarded by the null test, so a missing key returns 0 rather than throwing.
    return tmpVal == null ? 0 : tmpVal;
  }

  /**
   * Returns the variable name stored for a numeric id, for example 41 gives "viewModel" and 0
   * gives "_all". Ids outside 0 to 41 return null, the SparseArray default, and the caller gets
   * that null as is.
   */
  @Override
  public String convertBrIdToString(int localId) {
    String tmpVal = InnerBrLookup.sKeys.get(localId);
    return tmpVal;
  }

  /**
   * Returns the mappers for the other modules, the library's base adapters and the bookshelf
   * package, so layouts absent from this class can be resolved by them. A new list holding two new
   * mapper instances is built on every call, and the list size matches the two adds below.
   */
  @Override
  public List<DataBinderMapper> collectDependencies() {
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(2);
    // Mapper for the data binding library's own base adapters package.
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    // Mapper of the bookshelf package, referenced by its fully qualified name.
    result.add(new br.com.fendavo.bookshelf.DataBinderMapperImpl());
    return result;
  }

  /**
   * Holds the variable id to name table apart from the outer class, so it is filled only when
   * convertBrIdToString first reaches it.
   */
  private static class InnerBrLookup {
    /**
     * Capacity 42 matches the 42 puts below, ids 0 to 41 with no gaps.
     */
    static final SparseArray<String> sKeys = new SparseArray<String>(42);

    static {
      // Id 0 maps to "_all"; every other id maps to one variable name, and the names are stored in
      // alphabetical order, so a new name takes its sorted place and the ids after it move up by
      // one.
      sKeys.put(0, "_all");
      sKeys.put(1, "actions");
      sKeys.put(2, "actionsListener");
      sKeys.put(3, "activity");
      sKeys.put(4, "answer");
      sKeys.put(5, "answerInfo");
      sKeys.put(6, "book");
      sKeys.put(7, "bookTitle");
      sKeys.put(8, "canSendContents");
      sKeys.put(9, "category");
      sKeys.put(10, "content");
      sKeys.put(11, "contentList");
      sKeys.put(12, "contentType");
      sKeys.put(13, "dialog");
      sKeys.put(14, "errorMessage");
      sKeys.put(15, "errorTitle");
      sKeys.put(16, "expanded");
      sKeys.put(17, "fragment");
      sKeys.put(18, "hasChanges");
      sKeys.put(19, "hasFilter");
      sKeys.put(20, "hasSelection");
      sKeys.put(21, "hasSubjects");
      sKeys.put(22, "hideStudentMode");
      sKeys.put(23, "holder");
      sKeys.put(24, "isLarge");
      sKeys.put(25, "item");
      sKeys.put(26, "materialList");
      sKeys.put(27, "performance");
      sKeys.put(28, "readerFragment");
      sKeys.put(29, "searchEnabled");
      sKeys.put(30, "segment");
      sKeys.put(31, "selectedCount");
      sKeys.put(32, "selectionEnabled");
      sKeys.put(33, "selectionListener");
      sKeys.put(34, "showComaptibility");
      sKeys.put(35, "showHint");
      sKeys.put(36, "statusView");
      sKeys.put(37, "title");
      sKeys.put(38, "trail");
      sKeys.put(39, "view");
      sKeys.put(40, "viewHolder");
      sKeys.put(41, "viewModel");
    }
  }

  /**
   * Holds the tag to layout id table, loaded on the first call to getLayoutId; it is the inverse
   * of the tag checks in getDataBinder.
   */
  private static class InnerLayoutIdLookup {
    /**
     * Holds 33 keys: one "layout/" tag for each of the 28 layouts plus five "layout-sw600dp/"
     * tags, and the capacity is set to that count.
     */
    static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(33);

    static {
      sKeys.put("layout/activity_book_info_0", R.layout.activity_book_info);
      sKeys.put("layout/activity_moby_reader_0", R.layout.activity_moby_reader);
      sKeys.put("layout/activity_moby_summary_0", R.layout.activity_moby_summary);
      sKeys.put("layout/activity_my_activities_answer_0", R.layout.activity_my_activities_answer);
      sKeys.put("layout/activity_my_activities_answer_item_0", R.layout.activity_my_activities_answer_item);
      sKeys.put("layout/activity_my_activities_content_history_0", R.layout.activity_my_activities_content_history);
      sKeys.put("layout/activity_my_activities_content_history_item_0", R.layout.activity_my_activities_content_history_item);
      sKeys.put("layout/activity_my_activities_content_item_0", R.layout.activity_my_activities_content_item);
      // A "layout-sw600dp/" tag and its plain "layout/" partner share one value, so getLayoutId
      // cannot tell the variants apart; only the tag checks in getDataBinder choose between their
      // binding classes.
      sKeys.put("layout-sw600dp/activity_my_activities_content_list_0", R.layout.activity_my_activities_content_list);
      sKeys.put("layout/activity_my_activities_content_list_0", R.layout.activity_my_activities_content_list);
      sKeys.put("layout/activity_my_activities_content_list_item_0", R.layout.activity_my_activities_content_list_item);
      sKeys.put("layout-sw600dp/activity_my_activities_contents_0", R.layout.activity_my_activities_contents);
      sKeys.put("layout/activity_my_activities_contents_0", R.layout.activity_my_activities_contents);
      sKeys.put("layout/activity_my_activities_history_answer_item_0", R.layout.activity_my_activities_history_answer_item);
      sKeys.put("layout/activity_my_activities_main_0", R.layout.activity_my_activities_main);
      sKeys.put("layout/activity_my_activities_material_item_0", R.layout.activity_my_activities_material_item);
      sKeys.put("layout/activity_my_activities_material_list_item_0", R.layout.activity_my_activities_material_list_item);
      sKeys.put("layout/activity_my_activities_open_content_0", R.layout.activity_my_activities_open_content);
      sKeys.put("layout/activity_my_activities_open_material_0", R.layout.activity_my_activities_open_material);
      sKeys.put("layout/activity_nav_0", R.layout.activity_nav);
      sKeys.put("layout/dialog_moby_config_0", R.layout.dialog_moby_config);
      sKeys.put("layout/fragment_content_time_limit_warning_0", R.layout.fragment_content_time_limit_warning);
      sKeys.put("layout-sw600dp/fragment_my_activities_alert_0", R.layout.fragment_my_activities_alert);
      sKeys.put("layout/fragment_my_activities_alert_0", R.layout.fragment_my_activities_alert);
      sKeys.put("layout-sw600dp/fragment_my_activities_alert_item_0", R.layout.fragment_my_activities_alert_item);
      sKeys.put("layout/fragment_my_activities_alert_item_0", R.layout.fragment_my_activities_alert_item);
      sKeys.put("layout/fragment_my_activities_material_0", R.layout.fragment_my_activities_material);
      sKeys.put("layout/fragment_my_activities_material_list_0", R.layout.fragment_my_activities_material_list);
      sKeys.put("layout/fragment_my_activities_subject_0", R.layout.fragment_my_activities_subject);
      sKeys.put("layout-sw600dp/fragment_my_activities_subject_item_0", R.layout.fragment_my_activities_subject_item);
      sKeys.put("layout/fragment_my_activities_subject_item_0", R.layout.fragment_my_activities_subject_item);
      sKeys.put("layout/history_attachment_item_0", R.layout.history_attachment_item);
      sKeys.put("layout/my_activities_bottom_sheet_history_0", R.layout.my_activities_bottom_sheet_history);
    }
  }
}
