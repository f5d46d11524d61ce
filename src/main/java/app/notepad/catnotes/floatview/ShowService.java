package app.notepad.catnotes.floatview;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

public class ShowService extends Service
{
	private FloatViewIcon fv = null;
	private boolean openWindow = false;
  
	@Override
	public IBinder onBind(Intent intent)
	{
		return null;
	}
  
	@Override
	public void onDestroy()
	{
		super.onDestroy();
	}
  
	@Override
	public void onCreate()
	{
		super.onCreate();
	}
  
	@Override
	public void onStart(Intent intent, int startId)
	{		
		// The extra "open" chooses the action: true shows the floating icon, false or absent hides
		// it and stops the service. A null intent, as after a sticky restart, counts as absent.
		openWindow = intent != null && intent.getBooleanExtra("open", false);
		if(openWindow)
		{
			if(fv == null) 
			{
				fv = new FloatViewIcon(getApplicationContext());
			}
			
			if(!fv.isInWindow()) 
			{
				// The icon is only added when no editor window is showing, so icon and editor are
				// never on screen together from this path.
				if(fv.getEditor() == null || !fv.getEditor().isInWindow())
				{
					fv.addToWindow();
				}
			}
		}
		else
		{
			if(fv != null)
			{
				fv.removeFromWindow();
				if(fv.getEditor() != null) 
				{
					fv.getEditor().removeFromWindow();
				}
			}
			this.stopSelf();
		}
	}

	@Override
	public void onLowMemory()
	{
		if(fv != null)
		{
			fv.removeFromWindow();
			if(fv.getEditor() != null)
			{
					// The editor's content is submitted before its window goes, so low memory does
					// not drop unsaved text.
					fv.getEditor().submit(false);
				fv.getEditor().removeFromWindow();
			}
		}
		super.onLowMemory();
	}
  
	
}
