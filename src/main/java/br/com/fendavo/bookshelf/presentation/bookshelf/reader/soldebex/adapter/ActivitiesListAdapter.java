/*
 * Binds a list of BookActivityInfo entries to rows that show a name, a page label and a type icon,
 * and passes taps and long presses to an IClickListener by adapter position. Selection is held in
 * each entry's isSelected flag; the adapter only draws it when a row is bound. A long press is
 * wired only when canSendActivities is true. The first long press switches the adapter into
 * multi-selection mode, which turns off the pressed-state highlight drawn by the touch listener.
 */
package br.com.fendavo.bookshelf.presentation.bookshelf.reader.soldebex.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import br.com.fendavo.bookshelf.R;
import br.com.fendavo.bookshelf.domain.model.activity.ActivityType;
import br.com.fendavo.bookshelf.domain.model.distribuidor.BookActivityInfo;

import java.util.List;

public class ActivitiesListAdapter extends RecyclerView.Adapter<ActivitiesListAdapter.ActivitiesViewHolder> {

    private Context mContext;
    /**
     * Becomes true on the first long press. While true, the touch listener below stops changing
     * the row background, so the selected or white background set during binding stays visible.
     */
    private boolean isMultiSelection = false;
    /**
     * Taken from the constructor's activity argument. When false, rows get no long-press listener,
     * so multi-selection mode is never entered.
     */
    private boolean canSendActivities;

    private IClickListener clickListener;
    private List<BookActivityInfo> mActivities;

    public interface IClickListener {
        void onItemClick(int position);
        void onItemLongClick(int position);
    }

    public ActivitiesListAdapter(Context context, List<BookActivityInfo> activities, boolean activity, IClickListener clickListener) {
        this.mContext = context;
        this.mActivities = activities;
        this.canSendActivities = activity;
        this.clickListener = clickListener;
    }

    @NonNull
    @Override
    public ActivitiesViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ActivitiesViewHolder(LayoutInflater.from(parent.getContext())
                .inflate(R.layout.book_activities_item, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ActivitiesViewHolder holder, int position) {
        BookActivityInfo activity = mActivities.get(position);

        holder.activityTitle.setText(activity.getName());
        // getPage is inserted through %s, so its string form appears verbatim after the label.
        holder.activityPage.setText(String.format("Página(s): %s", activity.getPage()));
        // Maps the stored type string to an ActivityType and shows that type's image.
        holder.activityType.setImageResource(ActivityType.fromString(activity.getType()).getImage());

        if (activity.isSelected()) {
            holder.activitySelected.setVisibility(View.VISIBLE);
            holder.mainLayout.setBackground(ContextCompat.getDrawable(mContext, R.drawable.book_activity_selected));
        } else {
            holder.activitySelected.setVisibility(View.GONE);
            holder.mainLayout.setBackground(ContextCompat.getDrawable(mContext, R.color.white));
        }
        // Listeners are replaced on every bind, so a recycled row reports the position it was last
        // bound to.
        holder.mainLayout.setOnClickListener(v -> clickListener.onItemClick(position));
        if (canSendActivities) {
            holder.mainLayout.setOnLongClickListener(v -> {
                isMultiSelection = true;
                clickListener.onItemLongClick(position);
                return true;
            });
        }
        // Gives press feedback: light blue on down, white on up or cancel. Returning false leaves
        // the event unconsumed, so the click and long-click listeners still fire.
        holder.mainLayout.setOnTouchListener((v, event) -> {
            if (!isMultiSelection) {
                switch (event.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                        holder.mainLayout.setBackground(ContextCompat.getDrawable(mContext, R.color.adaptaLightBlue));
                        break;
                    case MotionEvent.ACTION_UP:
                    case MotionEvent.ACTION_CANCEL:
                        holder.mainLayout.setBackground(ContextCompat.getDrawable(mContext, R.color.white));
                        break;
                }
            }
            return false;
        });
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty rather than failing.
        return mActivities != null ? mActivities.size() : 0;
    }

    public class ActivitiesViewHolder extends RecyclerView.ViewHolder {

        LinearLayout mainLayout;
        TextView activityTitle;
        TextView activityPage;
        ImageView activityType;
        ImageView activitySelected;

        public ActivitiesViewHolder(@NonNull View itemView) {
            super(itemView);
            mainLayout = itemView.findViewById(R.id.book_activities_item_mainlayout);
            activityTitle = itemView.findViewById(R.id.book_activities_item_title);
            activityPage = itemView.findViewById(R.id.book_activities_item_pages);
            activityType = itemView.findViewById(R.id.book_activities_item_acttype);
            activitySelected = itemView.findViewById(R.id.book_activities_item_selected);
        }
    }
}
