/*
 * Tracks a RecyclerView's running vertical scroll offset and reports it to an optional listener,
 * capped at a limit the subclass supplies. Subclasses provide the view, the limit and the
 * listener. Tracking starts only when listenToScroll is called, and each call adds another scroll
 * listener to the view. resetScroll jumps to the first item and sets the offset back to zero.
 */
package com.sollero.commonutils.scrolleffect;

import android.support.v7.widget.RecyclerView;

public abstract class ScrollController
{
	private int recyclerScrollY;

	public void freeUpResources() { }

	public void listenToScroll()
	{
		if (getScrollListener() != null)
		{
			// Reports the current offset right away, so the listener is in sync before any
			// scrolling happens.
			getScrollListener().onScrollYChanged(getAllowedScroll(), recyclerScrollY);
		}

		getRecyclerView().addOnScrollListener(new RecyclerView.OnScrollListener()
		{
			@Override
			public void onScrolled(RecyclerView recyclerView, int dx, int dy)
			{
				super.onScrolled(recyclerView, dx, dy);
				if (dy != 0)
				{
					recyclerScrollY = recyclerScrollY + dy;
					if (recyclerScrollY < 0) recyclerScrollY = 0;
					// A limit of 0 turns capping off; with a limit of 200 and an offset of 250,
					// the listener receives 200.
					if (recyclerScrollY >= getAllowedScroll() && getAllowedScroll() != 0)
					{
						if (getScrollListener() != null)
						{
							getScrollListener().onScrollYChanged(getAllowedScroll(), getAllowedScroll());
						}
					}
					else
					{
						if (getScrollListener() != null)
						{
							getScrollListener().onScrollYChanged(getAllowedScroll(), recyclerScrollY);
						}
					}

				}
			}
		});
	}

	public void resetScroll()
	{
		getRecyclerView().scrollToPosition(0);
		recyclerScrollY = 0;
		if (getScrollListener() != null)
		{
			getScrollListener().onScrollYChanged(getAllowedScroll(), 0);
		}
	}

	protected abstract RecyclerView getRecyclerView();

	protected abstract int getAllowedScroll();

	protected abstract ScrollListener getScrollListener();

	public int getScrollY()
	{
		return recyclerScrollY;
	}

	public interface ScrollListener
	{
		void onScrollYChanged(int maxYAllowed, int scrollY);
	}
}
