/*
 * Wraps one inflated note-display layout so an activity can reach its views through typed final
 * fields instead of repeated lookups. Callers either inflate the layout through one of the two
 * inflate overloads or hand an already inflated tree to bind. Both paths end in bind, which looks
 * up twenty-six child views by id in a fixed order and passes them, with the root, to the private
 * constructor. If any lookup returns null, no instance is built and bind throws with the resource
 * name of the first missing id. The root must be a CoordinatorLayout, since bind casts it when
 * building the instance.
 */
package app.notepad.catnotes.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.widget.NestedScrollView;
import androidx.fragment.app.FragmentContainerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.notepad.catnotes.R;
import app.notepad.catnotes.adapter.NonScrollListView;

import com.chinalwb.are.AREditText;
import com.daimajia.slider.library.SliderLayout;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.potyvideo.library.AndExoPlayerView;

/**
 * ViewBinding for {@code activity_show_note_rich_edit.xml}.
 *
 * <p>The layout contains sections for photos, map and video, as well as the
 * AREditText widget used for rich text.</p>
 */
public final class ActivityShowNoteRichEditBinding implements ViewBinding {
    /**
     * Private, so outside code reaches the root only through getRoot, which narrows the
     * interface's View return type to CoordinatorLayout.
     */
    @NonNull
    private final CoordinatorLayout rootView;

    /**
     * Every public field below is final and assigned once in the constructor, and bind calls that
     * constructor only after each lookup succeeded, so none of them holds null on a built
     * instance.
     */
    @NonNull
    public final AndExoPlayerView andExoPlayerView;

    @NonNull
    public final AppBarLayout appbar;

    /**
     * Typed as the app's own NonScrollListView, so the element with this id must be of that class
     * or a subclass; findChildViewById returns its generic type unchecked, and a different view
     * type surfaces as ClassCastException at the assignment in bind.
     */
    @NonNull
    public final NonScrollListView attachmentlistview;

    @NonNull
    public final TextView attachmenttitle;

    @NonNull
    public final ImageButton buttonEmail;

    @NonNull
    public final ImageView catDrop;

    @NonNull
    public final ImageView catIcon;

    @NonNull
    public final TextView catText;

    @NonNull
    public final CollapsingToolbarLayout collapsingToolbar;

    /**
     * The rich-text editor widget; this class only exposes it and sets no text, style or listener
     * on it.
     */
    @NonNull
    public final AREditText content;

    @NonNull
    public final MaterialButton decryptBtn;

    @NonNull
    public final FloatingActionButton fabshownote;

    @NonNull
    public final RelativeLayout layoutbottom;

    @NonNull
    public final LinearLayout linearattachment;

    @NonNull
    public final LinearLayout linearvideo;

    @NonNull
    public final LinearLayout lytCategory;

    /**
     * Holds only the container view; nothing in this class adds a fragment to it, so whatever
     * fills it must be attached separately after binding.
     */
    @NonNull
    public final FragmentContainerView mapHolder;

    @NonNull
    public final ImageView notePhoto;

    @NonNull
    public final FrameLayout parentView;

    @NonNull
    public final NestedScrollView scroll;

    @NonNull
    public final SliderLayout slider;

    @NonNull
    public final TextView time;

    /**
     * The field name mirrors the id R.id.tittle looked up in bind; the two are linked only by that
     * lookup, so renaming the id in the layout means changing the R.id reference in bind.
     */
    @NonNull
    public final TextView tittle;

    @NonNull
    public final Toolbar toolbar;

    @NonNull
    public final MaterialButton videooptions;

    @NonNull
    public final TextView videotitle;

    /**
     * Private, so instances come only from bind; it stores its arguments without checks, relying
     * on bind having rejected nulls first. The parameter order must match the argument list in
     * bind, where several neighbours share a type (catDrop, catIcon and notePhoto are all
     * ImageView), so a swap would still compile and quietly mix up views.
     */
    private ActivityShowNoteRichEditBinding(@NonNull CoordinatorLayout rootView,
            @NonNull AndExoPlayerView andExoPlayerView, @NonNull AppBarLayout appbar,
            @NonNull NonScrollListView attachmentlistview, @NonNull TextView attachmenttitle,
            @NonNull ImageButton buttonEmail, @NonNull ImageView catDrop, @NonNull ImageView catIcon,
            @NonNull TextView catText, @NonNull CollapsingToolbarLayout collapsingToolbar,
            @NonNull AREditText content, @NonNull MaterialButton decryptBtn,
            @NonNull FloatingActionButton fabshownote, @NonNull RelativeLayout layoutbottom,
            @NonNull LinearLayout linearattachment, @NonNull LinearLayout linearvideo,
            @NonNull LinearLayout lytCategory, @NonNull FragmentContainerView mapHolder,
            @NonNull ImageView notePhoto, @NonNull FrameLayout parentView,
            @NonNull NestedScrollView scroll, @NonNull SliderLayout slider, @NonNull TextView time,
            @NonNull TextView tittle, @NonNull Toolbar toolbar, @NonNull MaterialButton videooptions,
            @NonNull TextView videotitle) {
        this.rootView = rootView;
        this.andExoPlayerView = andExoPlayerView;
        this.appbar = appbar;
        this.attachmentlistview = attachmentlistview;
        this.attachmenttitle = attachmenttitle;
        this.buttonEmail = buttonEmail;
        this.catDrop = catDrop;
        this.catIcon = catIcon;
        this.catText = catText;
        this.collapsingToolbar = collapsingToolbar;
        this.content = content;
        this.decryptBtn = decryptBtn;
        this.fabshownote = fabshownote;
        this.layoutbottom = layoutbottom;
        this.linearattachment = linearattachment;
        this.linearvideo = linearvideo;
        this.lytCategory = lytCategory;
        this.mapHolder = mapHolder;
        this.notePhoto = notePhoto;
        this.parentView = parentView;
        this.scroll = scroll;
        this.slider = slider;
        this.time = time;
        this.tittle = tittle;
        this.toolbar = toolbar;
        this.videooptions = videooptions;
        this.videotitle = videotitle;
    }

    /**
     * Returns the same root object that was passed to bind, on every call.
     */
    @Override
    @NonNull
    public CoordinatorLayout getRoot() {
        return rootView;
    }

    /**
     * With a null parent, the root gets no layout params generated from a parent and is not
     * attached anywhere, leaving the caller to place it.
     */
    @NonNull
    public static ActivityShowNoteRichEditBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * The parent, when given, is used for the root's layout params; when attachToParent is true,
     * parent must be non-null, because addView is called on it directly.
     */
    @NonNull
    public static ActivityShowNoteRichEditBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing false keeps inflate returning the inflated root itself; with true,
        // LayoutInflater would attach it and return the parent instead, which bind could not treat
        // as this layout's root.
        View root = inflater.inflate(R.layout.activity_show_note_rich_edit, parent, false);
        if (attachToParent) {
            // Attaching happens before bind, so if a required view is missing, the exception is
            // thrown after the tree is already inside the parent.
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Accepts any tree inflated from this layout, not only one made by inflate. Each step stores
     * the id it is about to search for in id, then nests the next step inside the null check, so
     * control falls out to the throw with id still naming the first view not found. Example: if
     * andExoPlayerView and appbar are found but attachmentlistview is null, id holds
     * R.id.attachmentlistview and the message carries that resource name.
     */
    @NonNull
    public static ActivityShowNoteRichEditBinding bind(@NonNull View rootView) {
        // Look up each child view and fail fast if any required view is missing.
        int id = R.id.andExoPlayerView;
        // findChildViewById searches beneath rootView, so the root itself is never a match; the
        // result is cast to the declared type at this assignment.
        AndExoPlayerView andExoPlayerView = ViewBindings.findChildViewById(rootView, id);
        if (andExoPlayerView != null) {
            id = R.id.appbar;
            AppBarLayout appbar = ViewBindings.findChildViewById(rootView, id);
            if (appbar != null) {
                id = R.id.attachmentlistview;
                NonScrollListView attachmentlistview = ViewBindings.findChildViewById(rootView, id);
                if (attachmentlistview != null) {
                    id = R.id.attachmenttitle;
                    TextView attachmenttitle = ViewBindings.findChildViewById(rootView, id);
                    if (attachmenttitle != null) {
                        id = R.id.button_email;
                        ImageButton buttonEmail = ViewBindings.findChildViewById(rootView, id);
                        if (buttonEmail != null) {
                            id = R.id.cat_drop;
                            ImageView catDrop = ViewBindings.findChildViewById(rootView, id);
                            if (catDrop != null) {
                                id = R.id.cat_icon;
                                ImageView catIcon = ViewBindings.findChildViewById(rootView, id);
                                if (catIcon != null) {
                                    id = R.id.cat_text;
                                    TextView catText = ViewBindings.findChildViewById(rootView, id);
                                    if (catText != null) {
                                        id = R.id.collapsing_toolbar;
                                        CollapsingToolbarLayout collapsingToolbar = ViewBindings.findChildViewById(rootView, id);
                                        if (collapsingToolbar != null) {
                                            // This is the app's R.id.content, which is a different
                                            // id from android.R.id.content even though the name
                                            // matches.
                                            id = R.id.content;
                                            AREditText content = ViewBindings.findChildViewById(rootView, id);
                                            if (content != null) {
                                                id = R.id.decryptBtn;
                                                MaterialButton decryptBtn = ViewBindings.findChildViewById(rootView, id);
                                                if (decryptBtn != null) {
                                                    id = R.id.fabshownote;
                                                    FloatingActionButton fabshownote = ViewBindings.findChildViewById(rootView, id);
                                                    if (fabshownote != null) {
                                                        id = R.id.layoutbottom;
                                                        RelativeLayout layoutbottom = ViewBindings.findChildViewById(rootView, id);
                                                        if (layoutbottom != null) {
                                                            id = R.id.linearattachment;
                                                            LinearLayout linearattachment = ViewBindings.findChildViewById(rootView, id);
                                                            if (linearattachment != null) {
                                                                id = R.id.linearvideo;
                                                                LinearLayout linearvideo = ViewBindings.findChildViewById(rootView, id);
                                                                if (linearvideo != null) {
                                                                    id = R.id.lyt_category;
                                                                    LinearLayout lytCategory = ViewBindings.findChildViewById(rootView, id);
                                                                    if (lytCategory != null) {
                                                                        id = R.id.map_holder;
                                                                        FragmentContainerView mapHolder = ViewBindings.findChildViewById(rootView, id);
                                                                        if (mapHolder != null) {
                                                                            id = R.id.note_photo;
                                                                            ImageView notePhoto = ViewBindings.findChildViewById(rootView, id);
                                                                            if (notePhoto != null) {
                                                                                id = R.id.parent_view;
                                                                                // parent_view is a FrameLayout inside the tree,
                                                                                // separate from the CoordinatorLayout root, and it
                                                                                // is found like any other child.
                                                                                FrameLayout parentView = ViewBindings.findChildViewById(rootView, id);
                                                                                if (parentView != null) {
                                                                                    id = R.id.scroll;
                                                                                    NestedScrollView scroll = ViewBindings.findChildViewById(rootView, id);
                                                                                    if (scroll != null) {
                                                                                        id = R.id.slider;
                                                                                        SliderLayout slider = ViewBindings.findChildViewById(rootView, id);
                                                                                        if (slider != null) {
                                                                                            id = R.id.time;
                                                                                            TextView time = ViewBindings.findChildViewById(rootView, id);
                                                                                            if (time != null) {
                                                                                                id = R.id.tittle;
                                                                                                TextView tittle = ViewBindings.findChildViewById(rootView, id);
                                                                                                if (tittle != null) {
                                                                                                    id = R.id.toolbar;
                                                                                                    Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
                                                                                                    if (toolbar != null) {
                                                                                                        id = R.id.videooptions;
                                                                                                        MaterialButton videooptions = ViewBindings.findChildViewById(rootView, id);
                                                                                                        if (videooptions != null) {
                                                                                                            id = R.id.videotitle;
                                                                                                            TextView videotitle = ViewBindings.findChildViewById(rootView, id);
                                                                                                            if (videotitle != null) {
                                                                                                                // Reached only when all twenty-six lookups
                                                                                                                // succeeded. The root is cast here, after the
                                                                                                                // lookups, so a tree whose root is not a
                                                                                                                // CoordinatorLayout passes every null check and then
                                                                                                                // fails with ClassCastException rather than with the
                                                                                                                // missing-view message.
                                                                                                                return new ActivityShowNoteRichEditBinding((CoordinatorLayout) rootView,
                                                                                                                        andExoPlayerView, appbar, attachmentlistview, attachmenttitle, buttonEmail,
                                                                                                                        catDrop, catIcon, catText, collapsingToolbar, content, decryptBtn,
                                                                                                                        fabshownote, layoutbottom, linearattachment, linearvideo, lytCategory,
                                                                                                                        mapHolder, notePhoto, parentView, scroll, slider, time, tittle, toolbar,
                                                                                                                        videooptions, videotitle);
                                                                                                            }
                                                                                                        }
                                                                                                    }
                                                                                                }
                                                                                            }
                                                                                        }
                                                                                    }
                                                                                }
                                                                            }
                                                                        }
                                                                    }
                                                                }
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // If we reach here, some view is missing; report which one.
        String missingId = rootView.getResources().getResourceName(id);
        // Resources.getResourceName returns the package:type/entry form, so the message names the
        // layout id itself; callers of bind should expect NullPointerException for a tree that
        // lacks a required view.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
