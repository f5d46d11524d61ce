/*
 * Supplies CaldroidItemAdapter in place of the default adapter, so the calendar grid draws its
 * date boxes with this app's own item adapter.
 */
package app.notepad.catnotes.fragment;

import app.notepad.catnotes.adapter.CaldroidItemAdapter;

import com.roomorama.caldroid.CaldroidFragment;
import com.roomorama.caldroid.CaldroidGridAdapter;

//For customize Calendar date box
public class CaldroidCustomFragment extends CaldroidFragment {
	
	@Override
    public CaldroidGridAdapter getNewDatesGridAdapter(int month, int year) {
        // Passes on the base fragment's caldroid data and extraData maps so the custom cells can
        // read them.
        return new CaldroidItemAdapter(getActivity(), month, year, 
                getCaldroidData(), extraData);
    }
	
}
