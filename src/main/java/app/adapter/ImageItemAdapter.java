/*
 * Shows ColorItem entries as cards with an HTML-rendered title and a thumbnail drawable found by
 * name. Taps on the icon, title, card and overflow button go to a HistoryListener with the row
 * position. Each card's tint depends on the dark-theme setting and on whether the item is in the
 * selected list. The items list is the caller's own instance, and replaceItems refills it in
 * place.
 */
package app.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Build;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import app.listener.HistoryListener;
import model.ColorItem;
import app.qrcode.QrPreferences;
import app.resources.ContextColors;

import com.bumptech.glide.Glide;
import com.examples.coloringbookadminpanel.R;

import java.util.ArrayList;

public class ImageItemAdapter extends RecyclerView.Adapter<ImageItemAdapter.ItemViewHolder> {


    public ArrayList<ColorItem> items;
    /**
     * Membership here only changes the card tint; it is tested with contains, so items are matched
     * by ColorItem's equals.
     */
    public ArrayList<ColorItem> selectedItems;
    private final Context context;
    private final HistoryListener listener;
    private final QrPreferences themeHelper;

    public ImageItemAdapter(ArrayList<ColorItem> items, ArrayList<ColorItem> selItems, Context context, HistoryListener listener) {
        this.items = items;
        this.selectedItems = selItems;
        this.context = context;
        this.listener = listener;
        themeHelper = new QrPreferences(context);
    }

    private void onItemClick(int position, View v) {
        listener.onIconClicked(position);
    }

    /**
     * Title and card taps both report onItemClicked, so they behave the same; only the icon
     * reports onIconClicked.
     */
    private void onTitleClick(int position, View v) {
        listener.onItemClicked(position);
    }

    private void onCardClick(int position, View v) {
        listener.onItemClicked(position);
    }

    private void onItemEditClick(int position, ColorItem item, View v) {
        listener.onMenuClicked(position, item);
    }

    @Override
    public void onBindViewHolder(ItemViewHolder holder, int position) {
        ColorItem item = items.get(position);

        // Titles are parsed as HTML, so tags render as styling and entities are decoded; API 24
        // and up use the flags overload, and older versions use the single-argument one.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            holder.titleView.setText(Html.fromHtml(item.getTitle(), Html.FROM_HTML_MODE_LEGACY));

        } else {
            holder.titleView.setText(Html.fromHtml(item.getTitle()));
        }
        // Resolves the image name to a drawable ID at runtime; getIdentifier returns 0 when no
        // drawable has that name.
        Glide.with(context).load(context.getResources().getIdentifier(item.getImageName(), "drawable", context.getPackageName())).into(holder.thumbnailView);

        // Listeners are set on every bind because holders are recycled and would otherwise keep
        // the previous row's position and item.
        holder.itemIcon.setOnClickListener(v -> onItemClick(position, v));
        holder.editButton.setOnClickListener(v -> onItemEditClick(position, item, v));
        holder.cardLayout.setOnClickListener(v -> onCardClick(position, v));
        holder.titleView.setOnClickListener(v -> onTitleClick(position, v));

        // Selected items get grid_unselect in both themes; unselected cards use the default
        // background in the light theme and grid_main in the dark theme.
        if (!themeHelper.isDarkTheme()) {
            if (!selectedItems.contains(item)) {
                holder.cardLayout.setBackgroundTintList(ContextColors.getColorStateList(context, R.color.design_default_color_background));
            } else
                holder.cardLayout.setBackgroundTintList(ContextColors.getColorStateList(context, R.color.grid_unselect));
        } else {
            if (!selectedItems.contains(item)) {
                holder.cardLayout.setBackgroundTintList(ContextColors.getColorStateList(context, R.color.grid_main));
            } else
                holder.cardLayout.setBackgroundTintList(ContextColors.getColorStateList(context, R.color.grid_unselect));
        }
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public ItemViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        CardView view = (CardView) LayoutInflater.from(parent.getContext()).inflate(R.layout.list_new, parent, false);
        return new ItemViewHolder(view);
    }

    /**
     * Clears the existing list, copies newItems into it and redraws every row, since no per-item
     * change information is computed.
     */
    @SuppressLint("NotifyDataSetChanged")
    public void replaceItems(ArrayList<ColorItem> newItems) {
        this.items.clear();
        this.items.addAll(newItems);
        this.notifyDataSetChanged();
    }

    public static class ItemViewHolder extends RecyclerView.ViewHolder {
        private final ImageView thumbnailView;
        private final ImageView itemIcon;
        private final ImageView editButton;
        private final TextView titleView;
        private final ConstraintLayout cardLayout;

        public ItemViewHolder(View view) {
            super(view);
            titleView = view.findViewById(R.id.textViewTitle);
            itemIcon = view.findViewById(R.id.imageViewIcon);
            editButton = view.findViewById(R.id.imageViewMenuOverflow);
            thumbnailView = view.findViewById(R.id.ImgViewThumb);
            cardLayout = view.findViewById(R.id.mainLayoutCard);
        }
    }
}
