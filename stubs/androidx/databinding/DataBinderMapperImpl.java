// Stand-in for the class that the data binding compiler (not run in this build) generates in every
// app: DataBindingUtil asks it for the binding of a layout. Lists the app's DataBinding layouts.
package androidx.databinding;

import android.view.View;

import app.notepad.catnotes.R;
import app.notepad.catnotes.databinding.ActivityFiledudeBinding;
import app.notepad.catnotes.databinding.ContentGdriveBindingImpl;

public class DataBinderMapperImpl extends DataBinderMapper {

    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
        // Picks the binding from layoutId alone without reading the root view's tag, whereas the
        // generated mapper throws when the view has no tag or one that does not match the layout.
        if (layoutId == R.layout.activity_filedude) return new ActivityFiledudeBinding(component, view);
        if (layoutId == R.layout.content_gdrive) return new ContentGdriveBindingImpl(component, view);
        return null;
    }

    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
        return views.length == 1 ? getDataBinder(component, views[0], layoutId) : null;
    }

    @Override
    public int getLayoutId(String tag) {
        if (tag != null && tag.equals("layout/content_gdrive_0")) return R.layout.content_gdrive;
        return tag != null && tag.equals("layout/activity_filedude_0") ? R.layout.activity_filedude : 0;
    }

    @Override
    public String convertBrIdToString(int id) {
        return id == 0 ? "_all" : null;
    }
}
