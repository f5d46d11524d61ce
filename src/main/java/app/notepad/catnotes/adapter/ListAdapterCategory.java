/*
 * RecyclerView adapter over a caller-owned list of categories, one row_category row each.
 * onBindViewHolder fills the name, the note count and the tinted icon, and hooks a click that
 * passes the row's category and its current position to the listener set through
 * setOnItemClickListener. When own colours are active, the name takes the category title colour
 * from Application.
 */
package app.notepad.catnotes.adapter;

import android.app.Activity;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import app.notepad.catnotes.application.Application;
import app.notepad.catnotes.databinding.RowCategoryBinding;
import app.notepad.catnotes.model.Category;
import app.notepad.catnotes.utils.Tools;

import java.util.List;

/**
 * The category list: each row (row_category) shows the icon in the category's colour, its name and
 * its number of notes.
 */
public class ListAdapterCategory extends RecyclerView.Adapter<ListAdapterCategory.ViewHolder> {

    private final Activity ctx;
    private final List<Category> items;
    /**
     * Null until a listener is set; taps before that are ignored.
     */
    private OnItemClickListener onItemClickListener;

    public interface OnItemClickListener {
        void onItemClick(View view, Category obj, int position);
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    public ListAdapterCategory(Activity ctx, List<Category> items) {
        this.ctx = ctx;
        this.items = items;
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        final RowCategoryBinding binding;

        ViewHolder(RowCategoryBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHolder(RowCategoryBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        final Category c = items.get(position);
        holder.binding.name.setText(c.getName());
        if (Application.getActivatedColors()) holder.binding.name.setTextColor(Application.getCategoryTitleColor());
        // The count is turned into a String, because setText with a bare int would look it up as a
        // resource id.
        holder.binding.counter.setText(String.valueOf(c.getNote_count()));
        holder.binding.image.setImageResource(Tools.StringToResId(c.getIcon(), ctx));
        // An unreadable or missing colour clears the filter, so a recycled row does not keep the
        // tint of the category it showed before.
        try {
            holder.binding.image.setColorFilter(Color.parseColor(c.getColor()));
        } catch (Exception e) {
            holder.binding.image.clearColorFilter();
        }
        holder.binding.lytParent.setOnClickListener(view -> {
            if (onItemClickListener != null) {
                // The position is read at click time, so it follows moves made after the bind; the
                // category is the one captured at bind time.
                onItemClickListener.onItemClick(view, c, holder.getAdapterPosition());
            }
        });
    }

    @Override
    public int getItemCount() {
        return items.size();
    }
}
