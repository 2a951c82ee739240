/*
 * Binds the viewer activity's pager, indicator layout, save button and delete image to views found
 * under a source view, and routes delete clicks to the activity's onViewClicked. unbind must come
 * after construction and only once: it clears those fields and detaches the click listener, and a
 * second call throws IllegalStateException.
 */
package com.gartatix.ml.util.bigpicture;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.gartatix.ml.R;

public class ImageViewerActivity_ViewBinding implements Unbinder
{
	private ImageViewerActivity target;

	@UiThread
	public ImageViewerActivity_ViewBinding( ImageViewerActivity target )
	{
		// Searches the whole window's decor view, so the content view has to be set before this
		// runs.
		this( target, target.getWindow().getDecorView() );
	}

	@UiThread
	public ImageViewerActivity_ViewBinding( ImageViewerActivity target, View source )
	{
		this.target = target;
		target.mViewPager = Utils.findRequiredViewAsType( source, R.id.viewPager, "field 'mViewPager'", PhotoViewPager.class );
		target.mIndicatorLayout = Utils.findRequiredViewAsType( source, R.id.indicatorLayout, "field 'mIndicatorLayout'", LinearLayout.class );
		target.btSaveImg = Utils.findRequiredViewAsType( source, R.id.bt_save_img, "field 'btSaveImg'", Button.class );
		View view;
		view = Utils.findRequiredView( source, R.id.iv_delete, "field 'ivDelete' and method 'onViewClicked'" );
		target.ivDelete = Utils.castView( view, R.id.iv_delete, "field 'ivDelete'", ImageView.class );
		// Kept separately so unbind can still remove the listener after target.ivDelete is nulled.
		ivDeleteView = view;
		// The debouncing listener drops taps that arrive in quick succession.
		view.setOnClickListener( new DebouncingOnClickListener()
		{
			@Override
			public void doClick( View clicked )
			{
				target.onViewClicked( clicked );
			}
		} );
	}

	@Override
	@CallSuper
	public void unbind()
	{
		ImageViewerActivity target = this.target;
		// A null target means unbind already ran.
		if( target == null ) throw new IllegalStateException( "Bindings already cleared." );
		this.target = null;

		target.mViewPager = null;
		target.mIndicatorLayout = null;
		target.btSaveImg = null;
		target.ivDelete = null;

		ivDeleteView.setOnClickListener( null );
		ivDeleteView = null;
	}

	private View ivDeleteView;
}
