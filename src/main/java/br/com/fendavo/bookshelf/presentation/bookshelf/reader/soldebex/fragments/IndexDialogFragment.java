/*
 * Shows a PDF document's bookmark outline one level at a time and lets the user move down into and
 * back up through it. getBookmarkList walks a chain of sibling bookmarks. mCurrentBookmark records
 * whose children are on screen, with null meaning the top level. The list instance mIndexes is
 * shared with the adapter, so levels change by replacing its contents and calling
 * notifyDataSetChanged. An item's arrow opens its children, the navigation row returns to the
 * parent, and tapping a title with a valid action hands that bookmark to IndexDialogListener and
 * closes the dialog. The PDFViewCtrl must be set before the view is created, because the document
 * is read from it.
 */
package br.com.fendavo.bookshelf.presentation.bookshelf.reader.soldebex.fragments;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

import br.com.fendavo.bookshelf.R;

import com.soldebex.common.PDFNetException;
import com.soldebex.pdf.Action;
import com.soldebex.pdf.Bookmark;
import com.soldebex.pdf.PDFViewCtrl;

import java.util.ArrayList;

public class IndexDialogFragment extends DialogFragment {

    public static final String TAG = "INDEXDIALOGFRAGMENT";

    // pdf view control
    private PDFViewCtrl mPDFViewCtrl;
    // list view
    private ListView indexesListView;
    // list adapter
    private IndexesListAdapter mIndexesListAdapter;
    // navigation button
    private RelativeLayout mNavigation;
    // parent bookmark
    private Bookmark mCurrentBookmark;
    // list of bookmarks
    private ArrayList<Bookmark> mIndexes;
    // title of parent bookmark
    private TextView mNavigationText;

    private ImageView imvClose;

    // interface
    private IndexDialogListener mListener;

    public interface IndexDialogListener {
        void onIndexClicked(@Nullable Bookmark index);
    }

    private class ViewHolder {
        public TextView bookmarkText;
        public ImageView bookmarkArrow;
    }

    /**
     * Both collaborators are kept only in fields. pdfViewCtrl must be non-null, or setPDFViewCtrl
     * throws.
     */
    public static IndexDialogFragment newInstance(PDFViewCtrl pdfViewCtrl, IndexDialogListener listener) {
        IndexDialogFragment fragment = new IndexDialogFragment();
        fragment.setPDFViewCtrl(pdfViewCtrl);
        fragment.setListener(listener);

        return fragment;
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        Dialog dialog = super.onCreateDialog(savedInstanceState);
        dialog.getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        return dialog;
    }

    public void setListener(IndexDialogListener listener) {
        this.mListener = listener;
    }

    public void setPDFViewCtrl(PDFViewCtrl pdfViewCtrl) {
        // Without this check a null control would just produce an empty outline, because
        // getBookmarkList returns an empty list when mPDFViewCtrl is null.
        if (pdfViewCtrl == null) {
            throw new NullPointerException("pdfViewCtrl can't be null");
        }
        mPDFViewCtrl = pdfViewCtrl;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.controls_fragment_outline_dialog, null);

        imvClose = view.findViewById(R.id.book_index_imv_close);

        imvClose.setOnClickListener(v -> {
            dismissAllowingStateLoss();
        });

        // A fresh list is made for each view. The adapter below holds this same instance, so later
        // clear and addAll calls through either reference change what the list view shows.
        mIndexes = new ArrayList<>();

        // Passing null starts from the document's first top-level bookmark, with the single-root
        // skip described in getBookmarkList.
        ArrayList<Bookmark> bookmarkList = getBookmarkList(null);
        if (bookmarkList != null)
            mIndexes.addAll(bookmarkList);

        mIndexesListAdapter = new IndexesListAdapter(getActivity(),
                R.layout.controls_fragment_outline_listview_item, mIndexes);

        indexesListView = view.findViewById(R.id.control_outline_listview);
        indexesListView.setEmptyView(view.findViewById(R.id.control_outline_textview_empty));
        indexesListView.setAdapter(mIndexesListAdapter);
        // A bookmark is delivered only if its action is non-null and valid. The dialog closes only
        // when a listener exists to receive it; otherwise the tap does nothing. A PDFNetException
        // while reading the action shows a short toast and keeps the dialog open.
        indexesListView.setOnItemClickListener((parent, itemView, position, id) -> {
            try {
                Action action = mIndexes.get(position).getAction();
                if (action != null && action.isValid()) {
                    if (mListener != null) {
                        mListener.onIndexClicked(mIndexes.get(position));
                        dismiss();
                    }
                }
            } catch (PDFNetException e) {
                Toast.makeText(getActivity(), "This bookmark has an invalid action", Toast.LENGTH_SHORT).show();
            }
        });

        // The navigation row goes back one level. It starts hidden and is shown only while a
        // nested level is on screen.
        mNavigation = view.findViewById(R.id.control_outline_layout_navigation);
        mNavigation.setVisibility(View.GONE);
        mNavigationText = (TextView) mNavigation.findViewById(R.id.control_outline_layout_navigation_title);

        // mCurrentBookmark is set only by an arrow tap, so it is non-null here only when this
        // instance rebuilds its view after moving down a level. In that case the row shows the
        // current parent's title if that parent sits below the top level. Any read failure hides
        // the row.
        try {
            if (mCurrentBookmark != null && mCurrentBookmark.getIndent() > 0) {
                mNavigationText.setText(mCurrentBookmark.getTitle());
                if (mCurrentBookmark.getIndent() <= 0) {
                    mNavigation.setVisibility(View.GONE);
                } else {
                    mNavigation.setVisibility(View.VISIBLE);
                }
            } else {
                mNavigation.setVisibility(View.GONE);
            }
        } catch (PDFNetException e) {
            mNavigation.setVisibility(View.GONE);
        }

        mNavigation.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                navigateToParentBookmark();
            }
        });

        return view;
    }

    /**
     * Moves one level up: mCurrentBookmark becomes its parent, and the list shows that parent's
     * children, which include the level just left. The row hides once the new parent has indent 0.
     * If the current bookmark is null or at indent 0, the top-level list is shown instead. On a
     * PDFNetException, mCurrentBookmark is reset to null and the list is left unchanged, because
     * bookmarksParent stays null.
     */
    private void navigateToParentBookmark() {
        ArrayList<Bookmark> bookmarksParent = null;
        try {
            ArrayList<Bookmark> bookmarks;
            if (mCurrentBookmark != null && mCurrentBookmark.getIndent() > 0) {
                mCurrentBookmark = mCurrentBookmark.getParent();
                bookmarks = getBookmarkList(mCurrentBookmark.getFirstChild());
                mNavigationText.setText(mCurrentBookmark.getTitle());
                if (mCurrentBookmark.getIndent() <= 0) {
                    mNavigation.setVisibility(View.GONE);
                }
            } else {
                // root
                bookmarks = getBookmarkList(null);
                mCurrentBookmark = null;
                mNavigation.setVisibility(View.GONE);
            }
            bookmarksParent = bookmarks;
        } catch (PDFNetException e) {
            mCurrentBookmark = null;
        }

        if (bookmarksParent != null) {
            mIndexes.clear();
            mIndexes.addAll(bookmarksParent);
            mIndexesListAdapter.notifyDataSetChanged();
        }

    }

    /**
     * Collects startBookmark and each following sibling through getNext until an invalid bookmark
     * ends the chain; null means start at the document's first bookmark. When starting from the
     * top with exactly one top-level bookmark, that bookmark's children are returned instead, and
     * the single entry is kept only if it has no children. A PDFNetException yields an empty list,
     * and the result is never null.
     */
    private ArrayList<Bookmark> getBookmarkList(@Nullable Bookmark startBookmark) {
        ArrayList<Bookmark> bookmarks = new ArrayList<>();
        if (mPDFViewCtrl != null) {
            try {
                Bookmark currentBookmark = startBookmark == null ? mPDFViewCtrl.getDoc().getFirstBookmark() : startBookmark;
                int bookmarksFound = 0;
                while (currentBookmark.isValid()) {
                    bookmarks.add(currentBookmark);
                    bookmarksFound++;
                    currentBookmark = currentBookmark.getNext();
                }
                // Example: an outline with one top-level entry that has three children returns
                // those three children. An outline with two top-level entries returns both
                // entries.
                if (startBookmark == null && bookmarksFound == 1) {
                    // skip root
                    ArrayList<Bookmark> grandChildren = new ArrayList<>();
                    grandChildren.addAll(getBookmarkList(mPDFViewCtrl.getDoc().getFirstBookmark().getFirstChild()));
                    if (grandChildren.size() > 0) {
                        return grandChildren;
                    }
                }

            } catch (PDFNetException e) {
                bookmarks.clear();
            }
        }
        return bookmarks;
    }

    /**
     * Works on the same list object as mIndexes, and getCount reads that list directly.
     */
    private class IndexesListAdapter extends ArrayAdapter<Bookmark> {

        // context
        private Context mContext;
        // resource
        private int mLayoutResourceId;
        // bookmarks
        private ArrayList<Bookmark> mBookmarks;

        // view holder
        private ViewHolder mViewHolder;

        public IndexesListAdapter(Context context, int layoutResourceId,
                                  ArrayList<Bookmark> bookmarks) {
            super(context, layoutResourceId, bookmarks);
            this.mContext = context;
            this.mLayoutResourceId = layoutResourceId;
            this.mBookmarks = bookmarks;
        }

        @Override
        public int getCount() {
            return mBookmarks != null ? mBookmarks.size() : 0;
        }

        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {

            View view = convertView;
            if (view == null) {
                LayoutInflater inflater = LayoutInflater.from(mContext);
                view = inflater.inflate(mLayoutResourceId, null);

                // Each inflated row keeps its holder in the view tag, so recycled rows skip the
                // findViewById lookups. mViewHolder only holds the holder of the row currently
                // being bound.
                this.mViewHolder = new ViewHolder();
                this.mViewHolder.bookmarkText = (TextView) view.findViewById(R.id.control_outline_listview_item_textview);
                this.mViewHolder.bookmarkArrow = (ImageView) view.findViewById(R.id.control_outline_listview_item_imageview);

                view.setTag(this.mViewHolder);
            } else {
                this.mViewHolder = (ViewHolder) view.getTag();
            }

            // The listener is replaced on each bind, so it always opens the bookmark at this row's
            // current position.
            this.mViewHolder.bookmarkArrow.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    // Opening a bookmark records it as the current parent and replaces the shared
                    // list with its children. If reading the first child throws, the children list
                    // stays empty. The list then clears to the empty view, and the navigation row
                    // still offers the way back.
                    mCurrentBookmark = mBookmarks.get(position);
                    ArrayList<Bookmark> bookmarksChildren = new ArrayList<Bookmark>();
                    try {
                        bookmarksChildren = getBookmarkList(mCurrentBookmark.getFirstChild());
                    } catch (PDFNetException e) {
                        bookmarksChildren.clear();
                    }

                    if (bookmarksChildren != null) {
                        mBookmarks.clear();
                        mBookmarks.addAll(bookmarksChildren);
                        notifyDataSetChanged();
                        mNavigation.setVisibility(View.VISIBLE);
                        try {
                            mNavigationText.setText(mCurrentBookmark.getTitle());
                        } catch (PDFNetException e) {
                        }
                    }
                }
            });

            Bookmark bookmark = mBookmarks.get(position);
            try {
                this.mViewHolder.bookmarkText.setText(bookmark.getTitle());
                // The arrow appears only for bookmarks that have children, so only those rows can
                // be opened.
                if (bookmark.hasChildren()) {
                    this.mViewHolder.bookmarkArrow.setVisibility(View.VISIBLE);
                } else {
                    this.mViewHolder.bookmarkArrow.setVisibility(View.GONE);
                }
            } catch (PDFNetException e) {
            }

            return view;
        }

    }
}
