/*
 * RecyclerView adapter for a server list of apps, one item_rv_apps row each, with simple paging.
 * Binding the last row calls the LoadMoreListener once and sets isLoading. The caller then adds
 * the next page to the same list it passed in and calls notifyDataChanged, which redraws and
 * clears isLoading so the end of the list can ask again. setMoreDataAvailable(false) stops all
 * further requests. A tap on a row opens the app's uri with ACTION_VIEW, and icons load through
 * Picasso.
 */
package app.notepad.catnotes.appinfo;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import app.notepad.catnotes.appnews.LoadMoreListener;
import app.notepad.catnotes.databinding.ItemRvAppsBinding;

import com.squareup.picasso.Picasso;

import java.util.ArrayList;

/**
 * Rows of the apps list (item_rv_apps). Binding the last row asks the LoadMoreListener for the next
 * page once, until notifyDataChanged reports it arrived or setMoreDataAvailable(false) ends paging.
 */
public class AppsAdapter extends RecyclerView.Adapter<AppsAdapter.AppHolder> {

    private final Context context;
    private final ArrayList<ServerApps.App> apps;
    private LoadMoreListener loadMoreListener;
    /**
     * isLoading blocks repeat requests while a page is pending; isMoreDataAvailable turns paging
     * off once it is false.
     */
    private boolean isLoading = false, isMoreDataAvailable = true;

    public AppsAdapter(Context context, ArrayList<ServerApps.App> apps) {
        this.context = context;
        // A null list becomes an empty one. Otherwise the caller's list is held as it is, so rows
        // the caller adds to it show after notifyDataChanged.
        this.apps = apps == null ? new ArrayList<>() : apps;
    }

    @NonNull
    @Override
    public AppHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new AppHolder(ItemRvAppsBinding.inflate(LayoutInflater.from(context), parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull AppHolder holder, int position) {
        // Only the last row triggers a load: with 20 apps, binding position 19 calls onLoadMore
        // once, and later binds wait until isLoading is cleared.
        if (position >= getItemCount() - 1 && isMoreDataAvailable && !isLoading && loadMoreListener != null) {
            isLoading = true;
            loadMoreListener.onLoadMore();
        }
        ServerApps.App app = apps.get(position);
        holder.binding.tvAppsTitle.setText(app.title);
        holder.binding.tvAppsDesc.setText(app.description);
        holder.binding.tvAppsStatus.setText(app.status);
        if (app.icon != null && !app.icon.isEmpty()) {
            // A value starting with "http" (which also covers https) is used as it is; any other
            // value is joined to SERVER_URLAPPS with a slash, so "icon.png" becomes SERVER_URLAPPS
            // + "/icon.png".
            String icon = app.icon.startsWith("http") ? app.icon : AppsActivity.SERVER_URLAPPS + "/" + app.icon;
            Picasso.get().load(icon).into(holder.binding.ivAppsIcon);
        }
        holder.binding.llApps.setOnClickListener(v -> {
            // A row with no uri ignores taps.
            if (app.uri == null || app.uri.isEmpty()) return;
            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(app.uri));
            // The context may not be an activity, and starting an activity from such a context
            // needs FLAG_ACTIVITY_NEW_TASK.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);
        });
    }

    @Override
    public int getItemCount() {
        return apps.size();
    }

    public void setLoadMoreListener(LoadMoreListener loadMoreListener) {
        this.loadMoreListener = loadMoreListener;
    }

    /**
     * Once this is false, the last row no longer asks for more until it is set back to true.
     */
    public void setMoreDataAvailable(boolean moreDataAvailable) {
        isMoreDataAvailable = moreDataAvailable;
    }

    /** Shows the rows added since the last call and lets the list end ask for more again. */
    public void notifyDataChanged() {
        notifyDataSetChanged();
        isLoading = false;
    }

    static class AppHolder extends RecyclerView.ViewHolder {
        final ItemRvAppsBinding binding;

        AppHolder(ItemRvAppsBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }
}
