/*
 * Holds typed references to the views of the chapter list layout, whose CoordinatorLayout root is
 * also exposed as container. Inside it are a PagedListLayout for the chapters, a second
 * CoordinatorLayout holding a RecyclerView, a breadcrumb text, and a collapsing toolbar inside an
 * app bar. inflate builds the tree from R.layout.activity_item_chapter_list and hands it to bind.
 * bind finds each child by id in a fixed order and throws a NullPointerException naming the first
 * one missing.
 */
package net.lanmeza.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;

import net.lanmeza.android.R;
import net.lanmeza.android.presentation.base.view.PagedListLayout;

public final class ActivityItemChapterListBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final PagedListLayout chapterListView;

  @NonNull
  public final CoordinatorLayout container;

  @NonNull
  public final CoordinatorLayout contentFileLayout;

  @NonNull
  public final LinearLayout contentLayout;

  @NonNull
  public final TextView listBreadcrumbText;

  @NonNull
  public final CollapsingToolbarLayout mainCollapsing;

  @NonNull
  public final RecyclerView recyclerViewFile;

  @NonNull
  public final AppBarLayout toolbarContainer;

  /**
   * Private, so only bind creates instances, after every view has been found.
   */
  private ActivityItemChapterListBinding(@NonNull CoordinatorLayout rootView,
      @NonNull PagedListLayout chapterListView, @NonNull CoordinatorLayout container,
      @NonNull CoordinatorLayout contentFileLayout, @NonNull LinearLayout contentLayout,
      @NonNull TextView listBreadcrumbText, @NonNull CollapsingToolbarLayout mainCollapsing,
      @NonNull RecyclerView recyclerViewFile, @NonNull AppBarLayout toolbarContainer) {
    this.rootView = rootView;
    this.chapterListView = chapterListView;
    this.container = container;
    this.contentFileLayout = contentFileLayout;
    this.contentLayout = contentLayout;
    this.listBreadcrumbText = listBreadcrumbText;
    this.mainCollapsing = mainCollapsing;
    this.recyclerViewFile = recyclerViewFile;
    this.toolbarContainer = toolbarContainer;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityItemChapterListBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root is not attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityItemChapterListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToRoot false and adds the root itself, so the CoordinatorLayout root is
    // returned; parent must be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.activity_item_chapter_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityItemChapterListBinding bind(@NonNull View rootView) {
    // id holds the id of the current lookup, so after a break it names the first view that was not
    // found.
    int id;
    missingId: {
      // The chapter list is looked up first, so if it is missing the error names chapter_list_view
      // even when other views are also absent.
      id = R.id.chapter_list_view;
      PagedListLayout chapterListView = ViewBindings.findChildViewById(rootView, id);
      if (chapterListView == null) {
        break missingId;
      }

      // container is the root itself, taken by a cast between the lookups, so a root of the wrong
      // type throws ClassCastException at this point, after the chapter list check.
      CoordinatorLayout container = (CoordinatorLayout) rootView;

      // contentFileLayout is a separate CoordinatorLayout found below the root, not the root.
      id = R.id.contentFileLayout;
      CoordinatorLayout contentFileLayout = ViewBindings.findChildViewById(rootView, id);
      if (contentFileLayout == null) {
        break missingId;
      }

      id = R.id.contentLayout;
      LinearLayout contentLayout = ViewBindings.findChildViewById(rootView, id);
      if (contentLayout == null) {
        break missingId;
      }

      id = R.id.listBreadcrumbText;
      TextView listBreadcrumbText = ViewBindings.findChildViewById(rootView, id);
      if (listBreadcrumbText == null) {
        break missingId;
      }

      id = R.id.main_collapsing;
      CollapsingToolbarLayout mainCollapsing = ViewBindings.findChildViewById(rootView, id);
      if (mainCollapsing == null) {
        break missingId;
      }

      id = R.id.recyclerViewFile;
      RecyclerView recyclerViewFile = ViewBindings.findChildViewById(rootView, id);
      if (recyclerViewFile == null) {
        break missingId;
      }

      id = R.id.toolbarContainer;
      AppBarLayout toolbarContainer = ViewBindings.findChildViewById(rootView, id);
      if (toolbarContainer == null) {
        break missingId;
      }

      // The root is passed twice, once as rootView and once as container, and both must be
      // CoordinatorLayout.
      return new ActivityItemChapterListBinding((CoordinatorLayout) rootView, chapterListView,
          container, contentFileLayout, contentLayout, listBreadcrumbText, mainCollapsing,
          recyclerViewFile, toolbarContainer);
    }
    // Resolves the missing id to its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
