// Stand-in for the class that the data binding compiler (not run in this build) generates in every
// app: DataBindingUtil asks it for the binding of a layout. Lists the app's DataBinding layouts.
package androidx.databinding;

import android.view.View;

import app.notepad.catnotes.R;
import app.notepad.catnotes.databinding.ActivityFiledudeBinding;

public class DataBinderMapperImpl extends DataBinderMapper {

    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
        if (layoutId == R.layout.activity_filedude) return new ActivityFiledudeBinding(component, view);
        return null;
    }

    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
        return views.length == 1 ? getDataBinder(component, views[0], layoutId) : null;
    }

    @Override
    public int getLayoutId(String tag) {
        return tag != null && tag.equals("layout/activity_filedude_0") ? R.layout.activity_filedude : 0;
    }

    @Override
    public String convertBrIdToString(int id) {
        return id == 0 ? "_all" : null;
    }
}
