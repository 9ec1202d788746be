/*
 * Image view whose every constructor applies a 9/16 ratio through RatioImageView, centre-crop
 * scaling and a black background, so every inflation path looks the same.
 */
package com.sollero.widgets;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

public class VideoImageView extends RatioImageView
{
	public VideoImageView(Context context)
	{
		super(context);
		init();
	}

	public VideoImageView(Context context, AttributeSet attrs)
	{
		super(context, attrs);
		init();
	}

	public VideoImageView(Context context, AttributeSet attrs, int defStyleAttr)
	{
		super(context, attrs, defStyleAttr);
		init();
	}

	private void init()
	{
		setRatio(9f / 16);
		setScaleType(ImageView.ScaleType.CENTER_CROP);
		setBackgroundResource(android.R.color.black);
	}
}
