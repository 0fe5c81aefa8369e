/*
 * Lists installed apps with label, package name and icon in a fast-scrolling RecyclerView. Tapping
 * a row returns that app's package name to the hosting InstalledAppActivity as its result. An
 * empty list is shown as a single blank row, and the fast scroller's bubble shows the first letter
 * of each row's label.
 */
package app.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.examples.coloringbookadminpanel.R;
import com.examples.coloringbookadminpanel.activity.InstalledAppActivity;
import com.l4digital.fastscroll.FastScroller;

import java.util.ArrayList;

import app.model.InstalledApp;

public class InstalledAppAdapter extends RecyclerView.Adapter<InstalledAppAdapter.AppViewHolder> implements FastScroller.SectionIndexer {

    private final ArrayList<InstalledApp> apps;
    private final Context context;

    public InstalledAppAdapter(ArrayList<InstalledApp> filterList, Context context) {
        this.apps = filterList;
        this.context = context;
    }

    /**
     * Reads the package name back from the row's text view, puts it under the "PackageName" extra
     * with RESULT_OK and finishes the activity; the cast requires the view's context to be an
     * InstalledAppActivity.
     */
    private static void returnSelectedApp(AppViewHolder holder, View v) {
        Intent returnIntent = new Intent();
        returnIntent.putExtra("PackageName", holder.packageView.getText().toString());
        ((InstalledAppActivity) v.getContext()).setResult(Activity.RESULT_OK, returnIntent);
        ((InstalledAppActivity) v.getContext()).finish();
    }

    @NonNull
    @Override
    public CharSequence getSectionText(int position) {
        // The bubble text is the label's first character in upper case, e.g. "maps" gives "M". An
        // empty label makes substring throw, and the blank row of an empty list makes get(0)
        // throw, so both cases fall back to the position as text, e.g. "0".
        try {
            return apps.get(position).getLabel().substring(0, 1).toUpperCase();
        } catch (Exception e) {
            return String.valueOf(position);
        }
    }

    @Override
    public int getItemCount() {
        // An empty list still reports one row, which onBindViewHolder leaves blank and untappable;
        // a null list reports no rows.
        if (apps != null) {
            if (apps.isEmpty()) {
                return 1;
            } else {
                return apps.size();
            }
        } else {
            return 0;
        }
    }

    @Override
    public void onBindViewHolder(final AppViewHolder holder, final int position) {
        // A recycled holder may still carry an earlier row's icon request and listener, so the
        // placeholder row clears the Glide target and removes the click handler as well as the
        // text.
        if (apps == null || apps.isEmpty()) {
            holder.titleView.setText("");
            holder.packageView.setText("");
            Glide.with(context).clear(holder.iconView);
            holder.rootLayout.setOnClickListener(null);
            return;
        }
        // Label and package name go through Html.fromHtml, so markup or entities in them render
        // instead of showing literally; the click handler later reads this rendered package text.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            holder.titleView.setText(Html.fromHtml(apps.get(position).getLabel(), Html.FROM_HTML_MODE_LEGACY));
            holder.packageView.setText(Html.fromHtml(apps.get(position).getPackageName(), Html.FROM_HTML_MODE_LEGACY));
        } else {
            holder.titleView.setText(Html.fromHtml(apps.get(position).getLabel()));
            holder.packageView.setText(Html.fromHtml(apps.get(position).getPackageName()));
        }
        Glide.with(context).load(apps.get(position).getIcon()).into(holder.iconView);
        holder.rootLayout.setOnClickListener(v -> returnSelectedApp(holder, v));
    }


    @Override
    public AppViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        CardView view = (CardView) LayoutInflater.from(parent.getContext()).inflate(R.layout.popup_installed_apps, parent, false);
        return new AppViewHolder(view);
    }

    protected static class AppViewHolder extends RecyclerView.ViewHolder {
        private final TextView titleView, packageView;
        private final ImageView iconView;
        private final ConstraintLayout rootLayout;

        public AppViewHolder(View view) {
            super(view);
            titleView = view.findViewById(R.id.txtLabel);
            packageView = view.findViewById(R.id.txtPackage);
            iconView = view.findViewById(R.id.ImgViewIconLand);
            rootLayout = view.findViewById(R.id.rootLayout);
        }
    }
}
