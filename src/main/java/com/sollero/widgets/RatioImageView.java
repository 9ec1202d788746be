package com.sollero.widgets;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

/**
 * An ImageView whose height is its measured width times the ratio; a ratio of 0 keeps the usual
 * measuring.
 */
public class RatioImageView extends ImageView
{
	private float ratio;

	public RatioImageView(Context context)
	{
		super(context);
	}

	public RatioImageView(Context context, AttributeSet attrs)
	{
		super(context, attrs);
	}

	public RatioImageView(Context context, AttributeSet attrs, int defStyleAttr)
	{
		super(context, attrs, defStyleAttr);
	}

	public void setRatio(float ratio)
	{
		this.ratio = ratio;
		// The new ratio changes the height only after measuring runs again.
		requestLayout();
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec)
	{
		super.onMeasure(widthMeasureSpec, heightMeasureSpec);
		if (ratio > 0)
		{
			int width = getMeasuredWidth();
			// Example: width 300 and ratio 0.75 give height 225. The height spec from the parent
			// plays no part here.
			setMeasuredDimension(width, Math.round(width * ratio));
		}
	}
}
