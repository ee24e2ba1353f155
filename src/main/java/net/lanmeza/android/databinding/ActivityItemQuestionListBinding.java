/*
 * Wraps the view tree of the activity_item_question_list layout in typed final fields so callers
 * reach its views without repeated lookups. Both inflate overloads inflate the layout and hand the
 * root to bind, which finds each required child by id and builds the binding through the private
 * constructor. bind stops at the first child it cannot find and throws NullPointerException naming
 * that resource. The root view is stored twice, as the private rootView returned by getRoot and as
 * the public container field.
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

public final class ActivityItemQuestionListBinding implements ViewBinding {
  /**
   * Only reachable through getRoot, which satisfies the ViewBinding contract.
   */
  @NonNull
  private final CoordinatorLayout rootView;

  /**
   * Same object as rootView, because bind passes the cast root for both constructor arguments.
   */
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
  public final PagedListLayout questionListView;

  @NonNull
  public final RecyclerView recyclerViewFile;

  @NonNull
  public final AppBarLayout toolbarContainer;

  private ActivityItemQuestionListBinding(@NonNull CoordinatorLayout rootView,
      @NonNull CoordinatorLayout container, @NonNull CoordinatorLayout contentFileLayout,
      @NonNull LinearLayout contentLayout, @NonNull TextView listBreadcrumbText,
      @NonNull CollapsingToolbarLayout mainCollapsing, @NonNull PagedListLayout questionListView,
      @NonNull RecyclerView recyclerViewFile, @NonNull AppBarLayout toolbarContainer) {
    this.rootView = rootView;
    this.container = container;
    this.contentFileLayout = contentFileLayout;
    this.contentLayout = contentLayout;
    this.listBreadcrumbText = listBreadcrumbText;
    this.mainCollapsing = mainCollapsing;
    this.questionListView = questionListView;
    this.recyclerViewFile = recyclerViewFile;
    this.toolbarContainer = toolbarContainer;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityItemQuestionListBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent, so the layout is inflated with no parent and is never attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityItemQuestionListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attach false and adds the view by hand below, so the parent only
    // informs inflation; attachToParent true therefore needs a non-null parent, since addView is
    // called on it.
    View root = inflater.inflate(R.layout.activity_item_question_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityItemQuestionListBinding bind(@NonNull View rootView) {
    // The layout's root must be a CoordinatorLayout, otherwise this cast throws ClassCastException
    // before any child lookup.
    CoordinatorLayout container = (CoordinatorLayout) rootView;

    int id;
    // Each step stores the id before searching, so a break leaves id holding the view that was
    // missing; the lookup order decides which id is reported, e.g. with both contentLayout and
    // toolbarContainer absent the message names contentLayout.
    missingId: {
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

      id = R.id.question_list_view;
      PagedListLayout questionListView = ViewBindings.findChildViewById(rootView, id);
      if (questionListView == null) {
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

      // Reached only when all seven lookups returned non-null views.
      return new ActivityItemQuestionListBinding((CoordinatorLayout) rootView, container,
          contentFileLayout, contentLayout, listBreadcrumbText, mainCollapsing, questionListView,
          recyclerViewFile, toolbarContainer);
    }
    // getResourceName turns the numeric id into its readable resource name for the error message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
